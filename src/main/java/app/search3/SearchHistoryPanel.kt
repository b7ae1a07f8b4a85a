package app.search3

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sync3.BookmarkDestinationsHolder
import com.zendanex.itraffic.R
import com.zendanex.itraffic.entity.HistoricalSearchEntry
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import com.zendanex.msgcommons.entity.Destination

/**
 * Fills the search screen's placeholder with the saved favourites and, when showsHistory is set,
 * the past searches. A pick goes to callback: favourites as results, past searches as history
 * entries.
 */
open class SearchHistoryPanel(
    private val fragment: Fragment,
    val container: LinearLayout,
    val callback: SearchListener,
    val showsHistory: Boolean,
) {
    val context: Context
        get() = fragment.requireContext()

    /** The past searches shown, in the order of their rows. */
    var historicalSearchEntries: List<HistoricalSearchEntry> = emptyList()

    /** The favourites shown, in the order of their rows. */
    var favourites: List<Destination> = emptyList()

    open fun loadHistoricalSearches(): List<HistoricalSearchEntry> =
        AppPreferences.getHistoricalSearchEntries()

    /** Reads the favourites and past searches, then builds the rows. */
    open fun loadData() {
        favourites = BookmarkDestinationsHolder.instance.data.toList()
        historicalSearchEntries = if (showsHistory) loadHistoricalSearches() else emptyList()
        buildViews()
    }

    /** Adds the favourites section, then the past-searches section, below what the container holds. */
    open fun buildViews() {
        if (favourites.isNotEmpty()) {
            container.addView(createLargeTitle(context.getString(R.string.search_favourites_title)))
            val adapter = SearchResultAdapter(R.drawable.ic_search_favourite, favourites.map { it.localizedName ?: "" }.toMutableList())
            adapter.setOnItemClickListener { _, _, position -> SearchIndexObserver(this).onChanged(position) }
            container.addView(createList(adapter))
        }
        if (historicalSearchEntries.isNotEmpty()) {
            container.addView(createLargeTitle(context.getString(R.string.search_history_title)))
            val adapter = SearchResultAdapter(R.drawable.ic_search_history, historicalSearchEntries.map { it.name ?: "" }.toMutableList())
            adapter.setOnItemClickListener { _, _, position -> RecentHistoryClickObserver(this).onChanged(position) }
            container.addView(createList(adapter))
        }
    }

    /** Hands the favourite at this row to the callback as a result. */
    fun onFavouriteSelected(index: Int) {
        callback.onResultSelected(favourites[index])
    }

    /** A bold section title. */
    fun createLargeTitle(title: String): View {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        return TextView(context).apply {
            text = title
            textSize = 18f
            setTypeface(typeface, Typeface.BOLD)
            setPadding(padding, padding, padding, padding / 2)
        }
    }

    private fun createList(adapter: RecyclerView.Adapter<*>): RecyclerView =
        RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            this.adapter = adapter
        }
}
