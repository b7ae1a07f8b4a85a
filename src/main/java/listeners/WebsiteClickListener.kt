/*
 * Handles the details screen's website button: finds the attraction's website link, tracks the
 * tap, then opens the link with a view intent.
 */
package listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import app.analytics.AnalyticsTracker
import com.zendanex.itraffic.personalization.data.SocialMediaLinkType
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity

/** The details screen's website button: opens the attraction's website link, if it has one. */
class WebsiteClickListener(
    private val kind: Int,
    private val activity: PersonalizationAttractionDetailsActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null link list or one with no WEBSITE entry returns before tracking, so only taps that
        // open a link are counted; with several website entries the first one wins.
        val link = activity.attraction.socialMediaLinks?.firstOrNull { it.type == SocialMediaLinkType.WEBSITE } ?: return
        AnalyticsTracker.trackPersonalizationDetailsAction(activity.attraction.surId, activity.attraction.title, "Website")
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.link)))
    }
}
