/*
 * Opens the attraction listing for the user's favourites when the bound view is clicked. It logs a
 * tap, then starts the listing activity with a localized title, the favourites originator and a
 * new favourites filter.
 */
package app.personalization.ui

import android.view.View
import com.zendanex.itraffic.R
import com.zendanex.itraffic.personalization.constants.AttractionDetailsOriginatorEnum
import com.zendanex.itraffic.personalization.ui.activities.AttractionsListingActivity
import com.zendanex.itraffic.personalization.ui.fragments.PersonalizationMainFragment
import app.analytics.AnalyticsTracker
import filters.FavouritesFilter

internal class FavouritesClickListener(private val fragment: PersonalizationMainFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        AnalyticsTracker.trackPersonalizationTap("Favourites")
        val title = fragment.getString(R.string.personalization_your_favourites)
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        fragment.startActivity(
            AttractionsListingActivity.IntentFactory.createIntent(
                fragment.requireContext(),
                title,
                AttractionDetailsOriginatorEnum.FAVOURITES,
                FavouritesFilter()
            )
        )
    }
}
