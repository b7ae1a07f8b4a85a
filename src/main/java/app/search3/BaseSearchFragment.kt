/*
 * Supplies a fixed search screen for subclasses, which only choose the search manager. The methods
 * that set the layout, ids and selection routing are all final. The screen inflates the shared
 * search layout, swaps the action button icon and hides the clear-history button. It returns no
 * placeholder view and reports no recent searches. Submitting a query does nothing here. A
 * selected destination hides the keyboard and then goes to the host activity or opens directly,
 * with no history or analytics recorded.
 */
package app.search3

import com.zendanex.itraffic.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.search.DestinationAdapter
import app.search.EntitySelectListener
import app.view.util.ViewUtils
import destinationsearch.RecyclerAdapter
import com.zendanex.itraffic.msgplaces.search.ui.AbstractDestinationSearchFragment
import app.navigation2.EventSelectionListener
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.msgcommons.entity.Destination

abstract class BaseSearchFragment : AbstractDestinationSearchFragment(),
    EntitySelectListener {
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_search_2,
            container,
            false
        )
    }

    final override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val searchIcon = view.findViewById<ImageView>(R.id.src_action_button)!!
        searchIcon.setImageResource(R.drawable.ic_points_mass_transportation)
        // 8 is View.GONE, so the clear-history button takes no space and cannot be tapped; nothing
        // else in this class uses history.
        view.findViewById<View>(R.id.btn_clear_history)!!
            .visibility = 8
    }

    /**
     * The keyboard is hidden first, while the view still exists. If the host activity implements
     * EventSelectionListener it gets the destination; otherwise NavigationUtils opens it.
     */
    final override fun onEntitySelected(destination: Destination) {
        ViewUtils.hideKeyboardFromView(requireActivity(), requireView())
        val listener = activity
        if (listener is EventSelectionListener) {
            listener.onSelected(destination)
        } else {
            NavigationUtils.openDestination(requireActivity(), destination)
        }
    }

    final override fun createAdapter(filteredDestinations: List<Destination>): RecyclerAdapter<*> {
        return DestinationAdapter(requireActivity(), this, filteredDestinations)
    }

    final override fun getActionButtonId(): Int {
        return R.id.src_action_button
    }

    /**
     * Null means this screen has no placeholder view, unlike SearchFragment, which returns its
     * history container.
     */
    final override fun getPlaceholderViewId(): Int? {
        return null
    }

    final override fun getSearchEditTextId(): Int {
        return R.id.txtGlobalSearchQuery
    }

    /**
     * Left empty, so pressing the search action starts no search and records nothing.
     */
    final override fun onSearchSubmitted(searchText: String) {
    }

    final override fun canSearch(): Boolean {
        return true
    }

    final override fun hasRecentSearches(): Boolean {
        return false
    }
}
