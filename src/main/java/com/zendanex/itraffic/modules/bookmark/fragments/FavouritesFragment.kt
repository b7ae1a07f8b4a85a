/*
 * Shows the user's saved destinations as a list built by the shared destination-search base class,
 * without a search of its own, and lets the user open, edit or delete one. The adapter from
 * createAdapter reports taps and selection labels back through EntityListener. onEntityLabelSet
 * stores the chosen destination and swaps the toolbar icons, and onClick then opens edit or delete
 * dialogs through BookmarkDialogManager. Bookmark events from EventBus arrive between
 * onViewCreated and onDestroyView; each re-runs the query and resets the icons to the unselected
 * state. Resumes after the first one also re-run the query.
 */
package com.zendanex.itraffic.modules.bookmark.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.bookmark.BookmarkDateAdapter
import app.bookmark.BookmarkFieldAdapter
import app.search4.ItemDecoration
import app.util.AppUtils
import app.ui.content.Content
import com.zendanex.itraffic.ui.activities.SearchResultsActivity
import com.zendanex.itraffic.utils.BookmarkDialogManager
import com.zendanex.itraffic.utils.DialogUtils
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.itraffic.utils.SortedDestinationProvider
import com.zendanex.itrafficmon.R
import com.zendanex.msgcommons.entity.Destination
import destinationsearch.RecyclerAdapter
import msg.listener.DestinationListAdapter
import msg.listener.EntityListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.search.DestinationSearchBaseFragment

class FavouritesFragment : DestinationSearchBaseFragment() , EntityListener, View.OnClickListener{

    /**
     * Created in onViewCreated. onDestroyView dismisses its dialog and clears its callback and
     * host activity, but keeps the instance.
     */
    private var favouritesController: BookmarkDialogManager? = null

    /**
     * Set together with selectionState in onEntityLabelSet. onClick acts only when this is
     * non-null and selectionState is exactly "selected".
     */
    private var selectedDestination: Destination? = null

    var selectionState: String? = null

    /**
     * The four icons are looked up in onViewCreated and nulled in onDestroyView, so the ?.apply
     * calls on them do nothing while no view exists.
     */
    private var favouriteActionIcon: ImageView? = null

    private var removeActionIcon: ImageView? = null

    private var doneIcon: ImageView? = null

    private var addFavouriteIcon: ImageView? = null

    private var skipNextResumeRefresh = true// skips the query refresh on the first resume

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_favourites, container, false)
        val li = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null parent, so layout_ attributes on the header's root are ignored;
        // addView below gives it the container's default layout params.
        val itemView = li.inflate(R.layout.abstract_panel_header,null).apply{
            findViewById<TextView>(R.id.titleTextView)!!.setText(R.string.set_location_title_current_destination)
        }
        val headerContainer = view.findViewById<ViewGroup>(R.id.headerContainer)
        headerContainer!!.addView(itemView)
        // getSearchEditTextId comes from the base class; the !! throws if the layout has no such
        // TextView.
        view.findViewById<TextView>(getSearchEditTextId())!!.hint = getHintText()
        return view
    }

    override fun getPlaceholderViewId(): Int? {
        return null
    }

    override fun onDestroyView() {
        favouriteActionIcon = null
        removeActionIcon = null
        doneIcon = null
        addFavouriteIcon = null
        // Dismisses any open dialog and drops the controller's links to this screen and its
        // activity, so they are not held after the view is gone.
        favouritesController?.apply {
            DialogUtils.dismissDialog(dialog)
            callback = null
            host.activity = null
        }
        // Pairs with registerBus in onViewCreated, so bus events are handled only while the view
        // exists.
        AppUtils.unregisterBus(this)
        super.onDestroyView()
    }

    override fun createAdapter(filteredDestinations: List<Destination>): RecyclerAdapter<*> {

        // Starts with nothing selected (null entity, index -1) and routes taps to onEntitySelected
        // and selection changes to onEntityLabelSet.
        val adapter = DestinationListAdapter(requireContext(), filteredDestinations)
        adapter.setSelectedEntity(null)
        adapter.setSelectedIndex(-1)
        adapter.setListener(this)

        return adapter

    }

    override fun getSearchManager(): ItemDecoration {
        // A new provider is returned on every call.
        return SortedDestinationProvider()
    }

    /**
     * Sticky: delivered on registration if an event of this type was posted earlier, then again on
     * each new post. Both bookmark events pass true to updateQuery, while onResume passes false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onBookmarksAvailable(bookmarkDataSourceAvailableEvent: BookmarkFieldAdapter) {
        updateQuery(searchText, true)
        // Resets the icons to the unselected state, the same as a label other than "selected" in
        // onEntityLabelSet.
        favouriteActionIcon?.apply { visibility = View.GONE }

        removeActionIcon?.apply { visibility = View.GONE }


        doneIcon?.apply { visibility = View.GONE }

        addFavouriteIcon?.apply { visibility = View.VISIBLE }


    }

    override fun onResume() {
        super.onResume()
        // onViewCreated runs before the first onResume and registers with EventBus there, which
        // hands over any earlier sticky BookmarkFieldAdapter event and so refreshes through
        // onBookmarksAvailable.
        if (skipNextResumeRefresh) {
            skipNextResumeRefresh = false
        } else {
            updateQuery(searchText, false)
        }
    }


    /**
     * Not sticky: only events posted while registered arrive. Handled the same way as
     * onBookmarksAvailable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookmarksUpdated(bookmarkDataSourceUpdatedEvent: BookmarkDateAdapter) {
        updateQuery(searchText, true)
        favouriteActionIcon?.apply { visibility = View.GONE }

        removeActionIcon?.apply { visibility = View.GONE }


        doneIcon?.apply { visibility = View.GONE }

        addFavouriteIcon?.apply { visibility = View.VISIBLE }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        favouritesController = BookmarkDialogManager(requireContext())
        favouriteActionIcon = view.findViewById(R.id.favouriteActionIcon)
        // Only the favourite and remove icons get this click listener; the done and add icons are
        // only shown or hidden.
        favouriteActionIcon?.apply { setOnClickListener(this@FavouritesFragment) }
        removeActionIcon = view.findViewById(R.id.removeActionIcon)
        removeActionIcon?.apply { setOnClickListener(this@FavouritesFragment) }
        doneIcon = view.findViewById(R.id.doneIcon)
        addFavouriteIcon = view.findViewById(R.id.ic_heart_add)
        AppUtils.registerBus(this)

    }

    /**
     * Opens the tapped destination through NavigationUtils with the host activity.
     */
    override fun onEntitySelected(entity: Destination) {
        NavigationUtils.openDestination(requireActivity(), entity)
    }

    override fun onEntityLabelSet(entity: Destination, label: String?) {
        // label must not be null, because the !! throws. Only the exact string "selected" shows
        // the favourite, remove and done icons and hides the add icon; any other label does the
        // reverse.
        if (label!! == "selected") {
            favouriteActionIcon?.apply { visibility = View.VISIBLE }
            removeActionIcon?.apply { visibility = View.VISIBLE }
            doneIcon?.apply { visibility = View.VISIBLE }
            addFavouriteIcon?.apply { visibility = View.GONE }
        } else {
            favouriteActionIcon?.apply { visibility = View.GONE }
            removeActionIcon?.apply { visibility = View.GONE }
            doneIcon?.apply { visibility = View.GONE }
            addFavouriteIcon?.apply { visibility = View.VISIBLE }
        }
        selectedDestination = entity
        selectionState = label
    }

    override fun onClick(view: View?) {
        view?.apply {
            when (view.id) {
                // equals with ignoreCase false is null-safe on String?, so a null selectionState
                // yields false and nothing happens. Clicks with any other view id are ignored.
                R.id.favouriteActionIcon -> if (selectedDestination != null && selectionState.equals("selected", false)) {
                    favouritesController?.apply { showEditDialog(selectedDestination!!, null) }
                }
                R.id.removeActionIcon -> if (selectedDestination != null && selectionState.equals("selected", false)) {
                    favouritesController?.apply { showDeleteDialog(selectedDestination!!, null) }
                }
            }

        }

    }

    override fun canSearch(): Boolean {
        return false
    }

    override fun hasRecentSearches(): Boolean {
        return true
    }

    override fun createNextIntent(): Intent {
        val intent: Intent
        // With text, the results use Content.Text and the text itself as header, e.g. "home" gives
        // Text("home") titled "home". Otherwise Content.Limit(0) is used with the generic results
        // header.
        intent = if (AppUtils.isStringNotEmpty(searchText)) {
            SearchResultsActivity.IntentBuilder.createIntent(requireActivity(), Content.Text(searchText), searchText, SortedDestinationProvider())
        } else {
            SearchResultsActivity.IntentBuilder.createIntent(requireActivity(), Content.Limit(0), getString(R.string.destination_search_result_header_results), SortedDestinationProvider())
        }
        return intent
    }

    override fun getHintText(): String {
        return getString(R.string.hint_favourite_places)
    }
}
