package social

import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsTracker
import com.zendanex.itraffic.personalization.data.SocialMediaLink
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity

/** A tapped social media link of the details screen opens in the browser or its app. */
class SocialLinkClickListener(
    private val kind: Int,
    private val activity: PersonalizationAttractionDetailsActivity
) : (SocialMediaLink) -> Unit {
    override fun invoke(link: SocialMediaLink) {
        AnalyticsTracker.trackPersonalizationDetailsAction(activity.attraction.surId, activity.attraction.title, link.type.name)
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.link)))
    }
}
