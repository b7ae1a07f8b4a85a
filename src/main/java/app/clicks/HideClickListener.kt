/*
 * Routes a click by kind. Kind 0 closes the report screen with a false result, and kind 1 logs a
 * "Share" event and shares the attraction's destination. Other kinds run the banner's primary
 * action.
 */
package app.clicks

import android.view.View
import app.analytics.AnalyticsTracker
import app.share.ShareUrlHandler
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.itraffic.ui.activities.crowdsourcing.CymeMexReportingDetailsActivity
import com.zendanex.itraffic.ui.utils.InfoBannerBinder

/**
 * owner is typed Any so that an InfoBannerBinder, which is not an activity, can be passed.
 */
class HideClickListener(val kind: Int, val owner: Any): View.OnClickListener {

    override fun onClick(v: View?) {

        when (kind) {
            0 -> (owner as CymeMexReportingDetailsActivity).finishWithResult(false)
            1 -> {
                val act = owner as PersonalizationAttractionDetailsActivity
                AnalyticsTracker.getInstance().trackPersonalizationDetailsAction(act.attraction.surId, act.attraction.title, "Share")

                ShareUrlHandler(act).shareDestination(act.destinationEntity)
            }
            else -> {
                val act = owner as InfoBannerBinder
                // A banner with no primary action ignores the click.
                act.primaryAction?.invoke()
            }
        }
    }
}
