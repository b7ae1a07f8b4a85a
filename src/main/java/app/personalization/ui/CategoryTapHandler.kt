/*
 * Handles a tap on a personalization category by first logging it through AnalyticsTracker and
 * then opening CategoryAttractionsListingActivity for that category. It implements (Int, String)
 * -> Unit so it can be passed straight to CategoryAdapter as its tap callback, receiving the
 * category id and display name.
 */
package app.personalization.ui

import android.content.Intent
import app.analytics.AnalyticsTracker
import app.personalization.CategoryFilter
import com.zendanex.itraffic.personalization.constants.AttractionDetailsOriginatorEnum
import com.zendanex.itraffic.personalization.ui.activities.CategoryAttractionsListingActivity
import com.zendanex.itraffic.personalization.ui.fragments.PersonalizationMainFragment

class CategoryTapHandler(private val fragment: PersonalizationMainFragment) : (Int, String) -> Unit {
    override fun invoke(categoryId: Int, name: String) {
        // Both the tap counter and the detailed event run before navigation; the event carries the
        // id and name plus the current wall-clock time in milliseconds.
        AnalyticsTracker.run {
            trackPersonalizationTap("Category")
            logEvent("tap_on_personalization_category", mapOf(
                "category_id" to categoryId,
                "category_name" to name
            ), System.currentTimeMillis())
        }
        // The id is sent twice: inside CategoryFilter under ds_key and as a plain Int under
        // category_id_key, while the name fills both title_key and category_name_key.
        val dataSource = CategoryFilter(categoryId)
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the tap arrives.
        val intent = Intent(fragment.requireContext(), CategoryAttractionsListingActivity::class.java)
        intent.putExtra("ds_key", dataSource)
        intent.putExtra("title_key", name)
        intent.putExtra("originator_key", AttractionDetailsOriginatorEnum.CATEGORY)
        intent.putExtra("category_id_key", categoryId)
        intent.putExtra("category_name_key", name)
        fragment.startActivity(intent)
    }
}
