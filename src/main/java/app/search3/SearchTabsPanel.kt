/*
 * History panel that puts a list of two fixed picker rows, coordinates and address, into the
 * container before the inherited history views are built. It also hides history entries that have
 * no destination type. buildViews adds a RecyclerView with a title header and then calls the
 * superclass. loadData registers an activity-result launcher whose results go to
 * LocationPickResultCallback.
 */
package app.search3

import com.zendanex.itraffic.R
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation3.DestinationPickerClickListener
import app.util.AppUtils
import com.zendanex.itraffic.entity.HistoricalSearchEntry

internal class SearchTabsPanel(
    val fragment: Fragment,
    container: LinearLayout,
    searchListener: SearchListener
): SearchHistoryPanel(fragment, container, searchListener, true) {

    // Populate the Addresses and Coordinates rows
    val tabs = listOf(
        LocationItem(
            0, fragment.getString(R.string.coordinates), R.drawable.ic_add_coordinate
        ),
        LocationItem(
            1, fragment.getString(R.string.address), R.drawable.ic_add_address
        )
    )

    /**
     * Assigned only in loadData; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var launcher: ActivityResultLauncher<Intent>

    override fun buildViews() {
        // Each LocationItem carries index 0 or 1, a label and an icon; row clicks go to
        // DestinationPickerClickListener, which receives this panel.
        val adapter = LocationItemAdapter(R.layout.layout_location, tabs.toMutableList())
        adapter.setOnItemClickListener(DestinationPickerClickListener(this))
        adapter.addHeaderView(createLargeTitle(fragment.getString(R.string.with_miad)))
        val mRecyclerView = RecyclerView(fragment.requireContext())
        mRecyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(0, 0, 0, 0)
        // 5dp of top and bottom padding, converted to pixels; with clipToPadding off, rows scroll
        // through this padding instead of being clipped at it.
        mRecyclerView.setPadding(
            0,
            AppUtils.dpToPx(mRecyclerView.context, 5f).toInt(),
            0,
            AppUtils.dpToPx(mRecyclerView.context, 5f).toInt()
        )
        mRecyclerView.layoutParams = layoutParams
        mRecyclerView.clipToPadding = false
        mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        mRecyclerView.addItemDecoration(TopSpacingDecoration())
        mRecyclerView.adapter = adapter
        container.addView(mRecyclerView)

        // Runs only after the picker list has been added, so the superclass views are built after
        // it.
        super.buildViews()
    }

    override fun loadHistoricalSearches(): List<HistoricalSearchEntry> {
        // Keeps only entries with a non-null destinationType; here mapNotNull with takeIf acts as
        // a filter, so three entries with one null type yield two.
        return super.loadHistoricalSearches().mapNotNull {
            it.takeIf { it.destinationType != null}
        }
    }

    override fun loadData() {
        super.loadData()
        // Results from activities started through launcher go to LocationPickResultCallback, which
        // holds this panel.
        val contract = ActivityResultContracts.StartActivityForResult()
        val callback = LocationPickResultCallback(this)
        launcher = fragment.registerForActivityResult(contract, callback)
    }
}
