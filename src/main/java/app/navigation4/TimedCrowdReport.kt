/*
 * Pairs a crowd report with a timestamp, as entries of reportSet.
 */
package app.navigation4

import com.zendanex.itraffic.entity.CymeMexReport

class TimedCrowdReport(val crowdReport: CymeMexReport, val timestamp: Long) {
}
