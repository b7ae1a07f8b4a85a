/*
 * Click handler that records a "View all top attractions" tap in analytics, then opens
 * AttractionsListingActivity with a localized title, the TOP_ATTRACTIONS_VIEW_ALL originator and a
 * new AttractionDescriptorSource.
 */
package app.personalization.ui

import com.zendanex.itraffic.R
import android.view.View
import app.analytics.AnalyticsTracker
import app.personalization.ui.models.AttractionDescriptorSource
import com.zendanex.itraffic.personalization.constants.AttractionDetailsOriginatorEnum
import com.zendanex.itraffic.personalization.ui.activities.AttractionsListingActivity
import com.zendanex.itraffic.personalization.ui.fragments.PersonalizationMainFragment

class ViewAllAttractionsClickListener(
    private val fragment: PersonalizationMainFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AnalyticsTracker.trackPersonalizationTap("View all top attractions")
        val title = fragment.getString(R.string.top_attractions_for_you)
        val source = AttractionDescriptorSource()
        // Inside apply, startActivity and requireContext refer to the fragment, which must be
        // attached or requireContext throws.
        fragment.apply {
            startActivity(
                AttractionsListingActivity.IntentFactory.createIntent(
                    requireContext(),
                    title,
                    AttractionDetailsOriginatorEnum.TOP_ATTRACTIONS_VIEW_ALL,
                    source,
                ),
            )
        }
    }
}
