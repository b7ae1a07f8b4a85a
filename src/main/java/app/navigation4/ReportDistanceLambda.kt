package app.navigation4

import android.location.Location
import com.zendanex.itraffic.entity.CymeMexReport
import kotlin.jvm.internal.Lambda

/**
 * kind 0 needs a Location as first and a CrowdReportNotificationManager as second.
 */
class ReportDistanceLambda(val first: Any?, val kind: Int, val second: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // true if the report is farther from the given location than from the tracker's last location
                val report = input as CymeMexReport
                val reportLocation = report.location.asLocation()
                val distance = (first as Location).distanceTo(reportLocation)
                val lastLocation = (second as CrowdReportNotificationManager).lastLocation
                // Throws NullPointerException when the tracker has no last location yet, so
                // callers must ensure one exists.
                return distance > lastLocation!!.distanceTo(report.location.asLocation())
            }
            else -> {
                return null
            }
        }
    }
}
