package app.navigation4

import android.location.Location
import com.zendanex.itraffic.entity.CymeMexReport
import kotlin.jvm.internal.Lambda

/** True for reports lying more than 600 m away from [location]. */
class FarReportPredicate(val location: Location) : Lambda<Boolean>(1), (CymeMexReport) -> Boolean {

    override fun invoke(report: CymeMexReport): Boolean {
        val reportLocation = report.location.asLocation()
        // Metres, strict: a report exactly 600 m away counts as near.
        return location.distanceTo(reportLocation) > 600F
    }
}
