package app.navigation4

import android.location.Location
import com.zendanex.itraffic.entity.CymeMexReport

/** Ranks a crowd report for the on-route card. */
object SettingsFetcher {
    /** The report's distance from [location] in whole metres, shown on the card (e.g. 1250 as 1.2 km). */
    fun rank(location: Location, report: CymeMexReport): Int =
        location.distanceTo(report.location.asLocation()).toInt()
}
