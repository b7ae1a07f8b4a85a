/*
 * Opens the listing of top events when the bound view is clicked. After logging a tap, it starts
 * the listing activity with the fragment's context, a localized title, the top-events originator
 * and a new top-events filter. Nothing is kept between clicks; each one builds a new intent and
 * filter.
 */
package app.personalization.ui

import android.view.View
import com.zendanex.itraffic.R
import com.zendanex.itraffic.personalization.constants.AttractionDetailsOriginatorEnum
import com.zendanex.itraffic.personalization.ui.activities.AttractionsListingActivity
import com.zendanex.itraffic.personalization.ui.fragments.PersonalizationMainFragment
import app.analytics.AnalyticsTracker
import filters.TopEventsFilter

internal class TopEventsViewAllClickListener(private val fragment: PersonalizationMainFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        AnalyticsTracker.trackPersonalizationTap("View all top events")
        val title = fragment.getString(R.string.personalization_your_top_wc_events)
        fragment.startActivity(
            AttractionsListingActivity.IntentFactory.createIntent(
                fragment.requireContext(),
                title,
                AttractionDetailsOriginatorEnum.TOP_EVENTS_VIEW_ALL,
                TopEventsFilter()
            )
        )
    }
}
