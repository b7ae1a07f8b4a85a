package app.navigation4

import com.zendanex.itraffic.entity.CymeMexReport

/**
 * The crowd reports already shown during navigation, oldest first, each with the time it was
 * dismissed, and the report shown last.
 */
class CrowdReportHolder {
    var report: CymeMexReport? = null
    val reportSet: MutableList<TimedCrowdReport> = ArrayList()
}
