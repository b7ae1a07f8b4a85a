/*
 * Function object whose kind picks one of two jobs. Kind 0 decides whether a crowd report belongs
 * to a CrowdReportHolder's group. Any other kind handles a social-media link tap on an attraction
 * details screen by sending two analytics events and then opening the link. target is cast per
 * kind, so a mismatch throws ClassCastException.
 */
package app.navigation4

import app.analytics.AnalyticsTracker
import app.stores.CymeMexCategoryStore
import com.zendanex.itraffic.entity.CymeMexReport
import com.zendanex.itraffic.personalization.data.SocialMediaLink
import com.zendanex.itraffic.personalization.data.SocialMediaLinkType
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.itraffic.utils.NavigationUtils
import geo.LocationUtils
import kotlin.jvm.internal.Lambda

/**
 * kind 0 needs a CrowdReportHolder as target; any other kind needs a
 * PersonalizationAttractionDetailsActivity.
 */
class ReportMatchLambda(val kind: Int, val target: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        val target = this.target
        when (kind) {
            0 -> {
                // true if the report shares the parent category of the group's reference report and lies within 1 km of it
                val report = input as CymeMexReport
                val timedReports = (target as CrowdReportHolder).reportSet
                var matches = false
                if (!timedReports.isEmpty()) {
                    val categoryStore = CymeMexCategoryStore.instance
                    // Only the first entry of reportSet serves as the reference. Both
                    // subcategories are mapped to parent ids through CymeMexCategoryStore, so
                    // different subcategories under one parent can match. An empty set never
                    // matches.
                    if (categoryStore.findSubcategory(timedReports.first().crowdReport.subcategory).parentId
                        == categoryStore.findSubcategory(report.subcategory).parentId
                    ) {
                        val referenceReport = timedReports.first().crowdReport
                        // Both points are built with the "gps" provider, and the test is strict,
                        // so a report exactly 1000 m away does not match.
                        if (LocationUtils.createLocation(referenceReport.latitude, referenceReport.longitude, "gps")
                                .distanceTo(LocationUtils.createLocation(report.latitude, report.longitude, "gps")) < 1000.0F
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
                val shownAttraction = activity.attraction
                val shownAttractionForName = activity.attraction
                tracker.trackPersonalizationDetailsAction(shownAttraction.surId, shownAttractionForName.title, "Social Media")
                val attractionForId = activity.attraction
                val attractionForName = activity.attraction
                val type = link.type
                // WEBSITE and UNKNOWN are both logged as "Website". The when covers every
                // SocialMediaLinkType, so a new constant needs its own branch here.
                val socialMediaType = when (type) {
                    SocialMediaLinkType.TIKTOK -> "Tiktok"
                    SocialMediaLinkType.TWITTER -> "Twitter"
                    SocialMediaLinkType.INSTAGRAM -> "Instagram"
                    SocialMediaLinkType.WEBSITE, SocialMediaLinkType.UNKNOWN -> "Website"
                    SocialMediaLinkType.FACEBOOK -> "Facebook"
                }
                // Every tap sends the generic action event above and then this detailed event with
                // the current wall-clock time.
                tracker.logEvent(
                    "personalization_details_social_media",
                    mapOf(
                        "attraction_id" to attractionForId.surId,
                        "attraction_name" to attractionForName.title,
                        "social_media_type" to socialMediaType
                    ),
                    System.currentTimeMillis()
                )
                NavigationUtils.openUrl(activity, link.link)
                return Unit
            }
        }
    }
}
