/*
 * Opens search results for the visible search category with id 15. It passes the localized
 * all-locations string as the query, a Limit of 0 and a filter built from the category's POI
 * types.
 */
package app.map.ui

import android.view.View
import com.zendanex.itraffic.R
import com.zendanex.itraffic.entity.SearchCategory
import com.zendanex.itraffic.ui.activities.GeneralInformationActivity
import com.zendanex.itraffic.ui.activities.SearchResultsActivity
import com.zendanex.itraffic.utils.PoiTypeFilter
import app.stores.SearchCategoryStore
import app.ui.content.Content

class GeneralInformationSearchClickListener(private val activity: GeneralInformationActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val query = activity.getString(R.string.all_loc)
        val category: SearchCategory? = SearchCategoryStore.instance.visibleSearchCategories
            .firstOrNull { o: SearchCategory -> o.id == 15 }
        // If no visible category has id 15, the click does nothing.
        if (category != null) {
            val limit = Content.Limit(0)
            val types = category.poiTypes
            val filter: PoiTypeFilter = PoiTypeFilter(types)
            activity.startActivity(
                SearchResultsActivity.IntentBuilder.createIntent(activity, limit, query, filter)
            )
        }
    }
}
