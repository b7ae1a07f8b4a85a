/*
 * A one-argument function whose behavior depends on type, always returning Unit. With 0 the
 * argument is ignored and target, a no-argument function, is called; ActivityDetectionManager uses
 * this to restart after a failed stop. Any other type treats the argument as an Attraction and
 * target as the details activity. It logs a "Choose where to watch" analytics action for the
 * current attraction, then opens the related one.
 */
package app.alerts

import app.analytics.AnalyticsTracker
import app.personalization.Attraction
import com.zendanex.itraffic.personalization.constants.AttractionDetailsOriginatorEnum
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity

class ErrorOrResultHandler(private val type: Int, private val target: Any) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {

       return when (type) {
            0 -> {
                (target as () -> Any?)()
                Unit
            }
            else -> {
                // Throws ClassCastException if p1 is not an Attraction, before anything is logged.
                val attrParams = p1 as Attraction
                val details = target as PersonalizationAttractionDetailsActivity

                val selectedAttraction = details.getAttraction()
                AnalyticsTracker.instance.trackPersonalizationDetailsAction(selectedAttraction.surId, details.getAttraction().title, "Choose where to watch")

                PersonalizationAttractionDetailsActivity.openRelatedAttraction(details, attrParams, AttractionDetailsOriginatorEnum.WHERE_TO_WATCH)
                Unit
            }
        }


    }
}

/**
 * Reads the activity's attraction property, used for the analytics id and title.
 */
private fun PersonalizationAttractionDetailsActivity.getAttraction(): Attraction = attraction

/** Opens the related attraction through the screen's own handler, which also logs the tap. */
private fun PersonalizationAttractionDetailsActivity.Companion.openRelatedAttraction(
    details: PersonalizationAttractionDetailsActivity,
    related: Attraction,
    originator: AttractionDetailsOriginatorEnum
) = details.onRelatedAttractionClicked(related, originator)
