/*
 * Routes a click by kind. Kind 0 closes the report screen with a true result, and kind 1 dials the
 * attraction's phone number. Other kinds run the banner's secondary action.
 */
package app.clicks

import android.view.View
import app.analytics.AnalyticsTracker
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.itraffic.ui.activities.crowdsourcing.CymeMexReportingDetailsActivity
import com.zendanex.itraffic.ui.utils.InfoBannerBinder
import com.zendanex.itraffic.utils.NavigationUtils

class ShowClickListener(val kind: Int, val owner: Any): View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (owner as CymeMexReportingDetailsActivity).finishWithResult(true)
            1 -> { // Call
                val act = owner as PersonalizationAttractionDetailsActivity
                // When the number is null or empty, nothing happens, and the analytics event is
                // not sent either.
                act.attraction.mobileNumber?.let {
                    if (it.isNotEmpty()) {
                        AnalyticsTracker.getInstance().trackPersonalizationDetailsAction(act.attraction.surId, act.attraction.title, "Call")
                        NavigationUtils.dialPhoneNumber(act, it)
                    }
                }
            }
            else -> {
                val act = owner as InfoBannerBinder
                // secondaryAction is nullable, so a banner without one ignores the click.
                act.secondaryAction?.invoke()
            }
        }
    }
}
