package app.stadium.menu

import app.stadium.model.StadiumSummaryModel
import com.zendanex.itraffic.worldcup.data.EntityMappers
import stadium.StadiumSummaries

/** The stadiums of the last sync as the stadium menus show them. */
object StadiumMenuStore {

    /** Null until a first sync or a stored copy gives the summaries. */
    fun getItems(): List<StadiumSummaryModel>? =
        StadiumSummaries.getSummaries()?.let { EntityMappers.stadiumSummaryMapper.mapAllNullable(it) }
}
