/*
 * Turns a tap on the details screen's play button into an analytics event, then a view intent for
 * the attraction's media URL.
 */
package listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import app.analytics.AnalyticsTracker
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity

/** The details screen's play button: opens the attraction's video in a player app. */
class VideoClickListener(
    private val kind: Int,
    private val activity: PersonalizationAttractionDetailsActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val url = activity.attraction.mediaUrl
        // A null or empty URL ends the tap at once, so nothing is tracked and no intent is sent.
        if (url.isNullOrEmpty()) return
        AnalyticsTracker.trackPersonalizationDetailsAction(activity.attraction.surId, activity.attraction.title, "Play video")
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
