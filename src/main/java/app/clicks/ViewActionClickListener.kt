/*
 * Routes a click by kind. Kind 0 dismisses the report screen's bottom sheet, and kind 1 opens the
 * link sub-screen from the add/edit event activity. Other kinds log a "Maximize image" event and
 * show the attraction's background image full screen.
 */
package app.clicks

import android.content.Intent
import android.view.View
import app.analytics.AnalyticsTracker
import app.map.ui.BaseActivity
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.itraffic.ui.activities.FullScreenImageActivity
import com.zendanex.itraffic.ui.activities.crowdsourcing.CymeMexReportingDetailsActivity
import com.zendanex.itraffic.ui.activities.events.AddEditEventActivity
import com.zendanex.itraffic.ui.activities.events.EventAddEditLinkSubActivity

class ViewActionClickListener(val owner: BaseActivity, val kind: Int): View.OnClickListener {

    override fun onClick(v: View?) {

        when (kind) {
            0 -> {
                val act = owner as CymeMexReportingDetailsActivity
                act.bottomSheetDialog?.dismiss()
            }
            // The owner itself is the Intent's context, and it must be an AddEditEventActivity for
            // the cast to pass.
            1 -> {
                (owner as AddEditEventActivity).startActivity(
                    Intent(
                        owner,
                        EventAddEditLinkSubActivity::class.java
                    )
                )
            }
            else -> {
                val act = owner as PersonalizationAttractionDetailsActivity
                AnalyticsTracker.getInstance().trackPersonalizationDetailsAction(act.attraction.surId, act.attraction.title, "Maximize image")

                val bgUrl = act.attraction.bgImageUrl
                // Without a background URL, the analytics event is still logged but no screen
                // opens. The URL is passed under the "URL" extra.
                if (bgUrl != null) {
                    val fullScreenIntent = Intent(act, FullScreenImageActivity::class.java)
                    fullScreenIntent.putExtra("URL", bgUrl)
                    act.startActivity(fullScreenIntent)
                }
            }
        }
    }
}
