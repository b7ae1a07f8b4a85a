package app.navigation4

import app.analytics.AnalyticsTracker
import app.stores.CymeMexCategoryStore
import com.zendanex.itraffic.entity.CymeMexReport
import com.zendanex.itraffic.personalization.data.SocialMediaLink
import com.zendanex.itraffic.personalization.data.SocialMediaLinkType
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.itraffic.utils.NavigationUtils
import geo.LocationFactory
import kotlin.collections.G_2
import kotlin.collections.v_2
import kotlin.jvm.internal.Lambda

/**
 * kind 0 needs a CrowdReportGroup as target; any other kind needs a
 * PersonalizationAttractionDetailsActivity.
 */
class ReportMatchLambda(val kind: Int, val target: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        val target = this.target
        when (kind) {
            0 -> {
                // true if the report shares the parent category of the group's reference report and lies within 1 km of it
                val report = input as CymeMexReport
                val timedReports = (target as CrowdReportGroup).timedReports
                var matches = false
                // An empty group has no reference report, so nothing matches it.
                if (!timedReports.isEmpty()) {
                    val categoryStore = CymeMexCategoryStore.instance
                    // Parent ids are compared, so reports of different subcategories under the
                    // same parent category still match.
                    if (categoryStore.findCategory((v_2.Q(timedReports) as TimedCrowdReport).crowdReport.subcategory).parentId
                        == categoryStore.findCategory(report.subcategory).parentId
                    ) {
                        val referenceReport = (v_2.Q(timedReports) as TimedCrowdReport).crowdReport
                        // distanceTo gives metres and the bound is strict: 999 m matches, 1000 m
                        // does not.
                        if (LocationFactory.createLocation(referenceReport.latitude, referenceReport.longitude, "gps")
                                .distanceTo(LocationFactory.createLocation(report.latitude, report.longitude, "gps")) < 1000.0F
                        ) {
                            matches = true
                        }
                    }
                }
                return matches
            }
            else -> {
                val link = input as SocialMediaLink
                val activity = target as PersonalizationAttractionDetailsActivity
                val tracker = AnalyticsTracker
                val shownAttraction = activity.currentAttraction()
                val shownAttractionForName = activity.currentAttraction()
                // Two events are logged per tap: this attraction event and the social media event
                // below.
                tracker.logAttractionEvent(shownAttraction.id, shownAttractionForName.name, "Social Media")
                val attractionForId = activity.currentAttraction()
                val attractionForName = activity.currentAttraction()
                val type = link.type
                // Exhaustive over the enum, so a new SocialMediaLinkType constant must be mapped
                // here; WEBSITE and UNKNOWN both log as "Website".
                val socialMediaType = when (type) {
                    SocialMediaLinkType.TIKTOK -> "Tiktok"
                    SocialMediaLinkType.TWITTER -> "Twitter"
                    SocialMediaLinkType.INSTAGRAM -> "Instagram"
                    SocialMediaLinkType.WEBSITE, SocialMediaLinkType.UNKNOWN -> "Website"
                    SocialMediaLinkType.FACEBOOK -> "Facebook"
                }
                tracker.logEvent(
                    "personalization_details_social_media",
                    G_2.r(
                        "attraction_id" to attractionForId.id,
                        "attraction_name" to attractionForName.name,
                        "social_media_type" to socialMediaType
                    )
                )
                NavigationUtils.openUrl(activity, link.link)
                return Unit
            }
        }
    }
}
