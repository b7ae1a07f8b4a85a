/*
 * Shows a list of events filtered from the destinations store. onCreate builds the filter from the
 * arguments, and onCreateView creates the list. The whole list is rebuilt whenever the
 * destinations become available or change on the EventBus, or when a host changes the sort, time
 * or category. The fragment is registered on the bus only between onStart and onStop, and it holds
 * the view only between onCreateView and onDestroyView. Outside the view's lifetime, refresh does
 * nothing.
 */
package app.runnables

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.events.adapters.EventListAdapter
import app.sync3.DestinationsStore
import com.zendanex.itraffic.R
import com.zendanex.itraffic.constants.EventSortType
import com.zendanex.itraffic.constants.EventTimeFilterValue
import com.zendanex.itraffic.events.entities.EventCategory
import com.zendanex.itraffic.utils.EventFilter
import com.zendanex.msgcommons.entity.Destination
import events.DestinationsDataSourceAvailableEvent
import events.DestinationsDataSourceUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The events of the browsing, subscribed and created screens as a list. The filters come from the
 * arguments the hosts write (EVENT_TIME_FILTER, EVENT_CATEGORY, EVENT_SORT, EVENT_MAX_COUNT,
 * EVENT_MAX_DISTANCE and the optional EVENT_SUBSCRIBED_ONLY / EVENT_CREATED_ONLY); a tap opens the
 * event's details.
 */
class EventListFragment : Fragment(), EventFilterListener {
    private var list: RecyclerView? = null
    /**
     * One filter object keeps the argument values and any later filter changes. Refresh applies it
     * on every rebuild.
     */
    private var eventFilter = EventFilter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            eventFilter.timeFilter = it.getSerializable("EVENT_TIME_FILTER") as EventTimeFilterValue?
            eventFilter.category = it.getSerializable("EVENT_CATEGORY") as EventCategory?
            eventFilter.sortType = it.getSerializable("EVENT_SORT") as EventSortType?
            eventFilter.limit = it.getInt("EVENT_MAX_COUNT", -1)
            eventFilter.maxDistance = it.getInt("EVENT_MAX_DISTANCE", -1)
            // Absent flags read as false.
            eventFilter.subscribedOnly = it.getBoolean("EVENT_SUBSCRIBED_ONLY")
            eventFilter.createdByUserOnly = it.getBoolean("EVENT_CREATED_ONLY")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_event_list, container, false)
        // The non-null assertion makes a layout without this id fail here, when the view is built,
        // instead of later.
        val list = view.findViewById<RecyclerView>(R.id.event_list_recycler)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        // The list is kept in the field so that refresh can reach it.
        this.list = list
        return view
    }

    override fun onStart() {
        super.onStart()
        // Sticky: the list fills at once when the destinations are already loaded.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDestinationsAvailable(event: DestinationsDataSourceAvailableEvent) = refresh()

    /**
     * This event is not sticky, so only updates posted while registered cause a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDestinationsUpdated(event: DestinationsDataSourceUpdatedEvent) = refresh()

    override fun onFiltersChanged(sort: EventSortType?, timeFilter: EventTimeFilterValue?, category: EventCategory?) {
        // Distance, count and the subscribed/created flags keep their argument values.
        eventFilter.sortType = sort
        eventFilter.timeFilter = timeFilter
        eventFilter.category = category
        refresh()
    }

    override fun onDestroyView() {
        // Clearing the reference means a filter change that arrives with no view makes refresh
        // return early.
        list = null
        super.onDestroyView()
    }

    private fun refresh() {
        val list = list ?: return
        @Suppress("UNCHECKED_CAST")
        val events = eventFilter.filter(DestinationsStore.instance.eventDestinations) as List<Destination>
        // A new adapter replaces the whole list on every refresh. With no time filter set, the
        // adapter is given ANY.
        list.adapter = EventListAdapter(requireActivity(), events, eventFilter.timeFilter ?: EventTimeFilterValue.ANY)
    }
}
