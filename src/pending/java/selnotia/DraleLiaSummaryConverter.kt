package selnotia

import app.mapping.EntityMapper
import com.zendanex.itraffic.dralelia.data.DraleLiaSummaryEntity
import dralelia.DraleLiaMapper

class DraleLiaSummaryConverter : EntityMapper() {

    override fun convert(value: Any): Any? {
        // Any input other than a DraleLiaSummaryEntity throws ClassCastException.
        val entity = value as DraleLiaSummaryEntity
        return DraleLiaMapper.summaryMapper.toSummary(entity)
    }
}
