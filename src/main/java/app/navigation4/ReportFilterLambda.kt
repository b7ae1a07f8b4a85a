/*
 * Function object whose kind picks one of two jobs. Kind 0 tests whether a crowd report's id is
 * already in a CrowdReportHolder's reportSet. Kind 1 handles a tap on a related attraction by
 * logging it and opening that attraction's details. Any other kind returns null.
 */
package app.navigation4

import app.analytics.AnalyticsTracker
import app.personalization.Attraction
import com.zendanex.itraffic.entity.CymeMexReport
import com.zendanex.itraffic.personalization.constants.AttractionDetailsOriginatorEnum
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import kotlin.jvm.internal.Lambda

/**
 * kind fixes what target must be: a CrowdReportHolder for 0, a
 * PersonalizationAttractionDetailsActivity for 1, otherwise a function; any other type throws
 * ClassCastException.
 */
class ReportFilterLambda(val kind: Int, val target: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // true if a report with the same id is already part of the group
                val report = input as CymeMexReport
                val timedReports = (target as CrowdReportHolder).reportSet
                var alreadyPresent = false
                if (!timedReports.isEmpty()) {
                    // Ids are compared against each entry's crowdReport, and the first hit ends
                    // the search. An empty set gives false.
                    if (timedReports.map { it.crowdReport }.firstOrNull { report.id == it.id } != null) {
                        alreadyPresent = true
                    }
                }
                return alreadyPresent
            }
            1 -> {
                val attraction = input as Attraction
                val tracker = AnalyticsTracker
                val activity = target as PersonalizationAttractionDetailsActivity
                val shownAttraction = activity.attraction
                val shownAttractionForName = activity.attraction
                // The action is logged for the attraction shown now, and then the chosen one opens
                // with RELATED as originator.
                tracker.trackPersonalizationDetailsAction(shownAttraction.surId, shownAttractionForName.title, "Choose related")
                PersonalizationAttractionDetailsActivity.openAttractionDetails(
                    activity,
                    attraction,
                    AttractionDetailsOriginatorEnum.RELATED
                )
                return Unit
            }
            else -> {
                return null
            }
        }
    }
}
