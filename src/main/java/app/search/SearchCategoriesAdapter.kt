/*
 * Shows search categories as tiles, each with a localized name and a gray icon loaded through
 * Picasso, and sends a tap to one of three screens. context, host and categories are lateinit and
 * must be set before the adapter is used, because getItemCount reads categories and binding reads
 * context. On a tap the checks run in a fixed order: metro categories from the config open
 * SolveRiaActivity, the stadium descriptor's category opens StadiumMapActivity, and any other
 * category opens search results filtered by its POI types. host must be a
 * SearchCategoriesActivity, because the tap handler casts it.
 */
package app.search

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendanex.itraffic.R
import com.zendanex.itraffic.entity.SearchCategory
import com.zendanex.itraffic.solveria.ui.SolveRiaActivity
import com.zendanex.itraffic.personalization.ui.activities.StadiumMapActivity
import com.zendanex.itraffic.ui.activities.SearchCategoriesActivity
import com.zendanex.itraffic.ui.activities.SearchResultsActivity
import com.zendanex.itraffic.utils.PoiTypeFilter
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import com.squareup.picasso.Picasso
import app.util.AppUtils
import app.config2.ConfigRepository
import app.ui.content.Content
import app.config3.DescriptorRepository
import app.navigation.PermissionUtils
import search.SearchCategoriesHost
import java.util.ArrayList
import java.util.Locale

class SearchCategoriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    
    lateinit var context: Activity
    lateinit var host: SearchCategoriesHost
    lateinit var categories: List<SearchCategory>
    
    override fun getItemCount(): Int {
        // Reading categories before it is assigned throws UninitializedPropertyAccessException.
        return categories.size
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tilesViewHolder = holder as CategoryViewHolder
        val category = categories[position]
        // The name follows the default Locale's language: "ar" shows arabicName and any other
        // language shows englishName. The tap handler makes the same choice through
        // AppUtils.isArabicLocale instead.
        if ("ar" == Locale.getDefault().language) {
            tilesViewHolder.nameView.text = category.arabicName
        } else {
            tilesViewHolder.nameView.text = category.englishName
        }
        // The dimension is converted to pixels and truncated to Int, then sent as a w query
        // parameter; for example, 48.0 px gives a URL ending in "?w=48".
        val iconSize = context.resources.getDimension(R.dimen.search_category_image_size).toInt()
        val url = category.getGrayIconUrl()
        // No callback is passed, so a failed load is not reported to this adapter.
        Picasso.get().load("$url?w=$iconSize").into(tilesViewHolder.iconView, null)
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val listItem = LayoutInflater.from(parent.context).inflate(R.layout.search_category_layout, parent, false)
        return CategoryViewHolder(listItem)
    }
    
    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val iconView: ImageView
        val nameView: TextView
        
        init {
            val headerContainer = itemView.findViewById<View>(R.id.container) as ViewGroup
            iconView = itemView.findViewById<View>(R.id.icon) as ImageView
            nameView = itemView.findViewById<View>(R.id.title) as TextView
            headerContainer.setOnClickListener(this)
        }
        
        override fun onClick(view: View) {
            // The cast throws ClassCastException if host is not a SearchCategoriesActivity.
            val activity = host as SearchCategoriesActivity
            val category = categories[layoutPosition]
            // The list is built before the branches, but only the final search-results branch uses
            // it.
            val poiTypeList: MutableList<Int> = ArrayList()
            val analyticsTracker = AnalyticsTracker
            analyticsTracker.trackSearchCategoryTap(category)
            // A category with null POI types leaves the list empty, so the filter gets no types.
            if (category.getPoiTypes() != null) {
                poiTypeList.addAll(category.getPoiTypes())
            }

            // Metro categories open the metro stations screen
            val config = ConfigRepository.instance.get() as ConfigEntity?
            val metroSearchCategories = PermissionUtils.parseIntegers(config?.metroSearchCategories)
            // The metro check runs first, so a category listed there that is also the stadium
            // category opens the metro screen and returns.
            if (metroSearchCategories.contains(category.id)) {
                analyticsTracker.trackMetroScreenOpened("Search Category")
                activity.startActivity(
                    Intent(
                        activity,
                        SolveRiaActivity::class.java
                    )
                )
                return
            }
            // The stadium category opens the stadium map
            val stadiumSearchCategoryId: Number? = DescriptorRepository.loadStadiumDescriptor().searchCategory
            // The stadium id is compared as an Int; a null id means no category matches and the
            // tap falls through to search results.
            if (stadiumSearchCategoryId != null && stadiumSearchCategoryId.toInt() == category.id) {
                val title = activity.resources.getString(R.string.stadium_title_no_match)
                val ini = Intent(activity, StadiumMapActivity::class.java)
                ini.putExtra("title_stadium_key", title)
                activity.startActivity(ini)
                return
            }
            // A default Limit is passed, and the search text is the category name in Arabic or
            // English according to AppUtils.isArabicLocale.
            val limit = Content.Limit()
            val filter = PoiTypeFilter(poiTypeList)
            val text = if (AppUtils.isArabicLocale()) category.arabicName else category.englishName
            val intent = SearchResultsActivity.IntentBuilder.createIntent(activity, limit, text, filter)
            activity.startActivity(intent)
        }
    }
}
