package app.navigation4

import a0.L_2
import a0.j1_2
import android.location.Location
import com.zendanex.itraffic.entity.CymeMexReport
import kotlin.jvm.internal.Lambda
import app.navhost.y_2

/**
 * kind 0 needs a Location as first and a CrowdReportTracker as second.
 */
class ReportDistanceLambda(val first: Any?, val kind: Int, val second: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // true if the report is farther from the given location than from the tracker's last location
                val report = input as CymeMexReport
                val reportLocation = report.location.asLocation()
                val distance = (first as Location).distanceTo(reportLocation)
                val lastLocation = (second as CrowdReportTracker).lastLocation
                // Throws NullPointerException when the tracker has no last location yet, so
                // callers must ensure one exists.
                return distance > lastLocation!!.distanceTo(report.location.asLocation())
            }
            else -> {
                input as L_2
                return y_2(first as j1_2, second as n2.e_2)
            }
        }
    }
}
