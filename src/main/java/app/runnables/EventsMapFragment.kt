/*
 * Shows filtered events as markers on a child map and opens a bottom menu when one of them is
 * tapped. onCreate registers for EventBus and builds an EventFilter from the arguments.
 * onViewCreated adds the map under fragmentTag and creates the BottomMenuPresenter. Nothing is
 * drawn until MapLoadedEvent arrives: that handler adds the EventMarkerLayer, sets mapLoaded, and
 * lets refreshEventsOnMap draw and frame the filtered events. Filter changes and reloaded events
 * redraw only while mapLoaded is true. onDestroyView removes the map and its layers and clears
 * mapLoaded, so a recreated view waits for a fresh MapLoadedEvent.
 */
package app.runnables

import com.zendanex.itraffic.R
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dorverix.BottomMenuPresenter
import app.dorverix.NavigationPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.callbacks.RunnableTask
import app.map.MapFragment
import app.map.MapFragmentBuilder
import app.map.MapPayload
import app.map.model2.LabelEntry
import app.map.model2.MapLoadedEvent
import app.map.model2.MapSelectionDismissedEvent
import app.maplayers2.EventMarkerLayer
import app.navigation.utils.MapLanguages
import app.sync3.DestinationsStore
import app.events.FinishedLoadingEventsEvent
import com.zendanex.itraffic.constants.EventSortType
import com.zendanex.itraffic.constants.EventTimeFilterValue
import com.zendanex.itraffic.events.entities.EventCategory
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.itraffic.utils.EventFilter
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.LatLng
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.ThreadMode

class EventsMapFragment : Fragment(), EventFilterListener {
    /**
     * Used to add, find and remove the child map, and also passed to EventMarkerLayer so the layer
     * can find the same fragment.
     */
    private val fragmentTag = "map_of_event_browsing"
    private var mapLayerController: NavigationPresenter? = null
    /**
     * Only onMapLoaded adds to this list, and only one EventMarkerLayer, which refreshEventsOnMap
     * reads at index 0.
     */
    private val renderers: MutableList<Any> = mutableListOf()
    var mapRenderer: BottomMenuPresenter? = null
    private var destination: Destination? = null
    private var timeFilter: EventTimeFilterValue? = null
    private var category: EventCategory? = null
    private var sortType: EventSortType? = null
    private var maxEventCount: Int = 0
    private var maxEventDistance: Int = 0
    /**
     * Guards refreshEventsOnMap, which needs the marker layer that onMapLoaded adds.
     */
    private var mapLoaded = false
    /**
     * Set in onCreate only when arguments are present, otherwise first by onFiltersChanged;
     * refreshEventsOnMap reads it.
     */
    lateinit var eventFiltrationManager: EventFilter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays registered from onCreate to onDestroy, so bus events also arrive while no view
        // exists; the map handlers check mapLoaded.
        EventBus.getDefault().register(this)
        mapLayerController = NavigationPresenter(this)
        arguments?.let {
            it.getBoolean("IS_READ_ONLY")
            it.getBoolean("SHOW_PIN_TO_LOCATION")
            // These casts are to non-null types, so a missing key makes them throw.
            timeFilter = it.getSerializable("EVENT_TIME_FILTER") as EventTimeFilterValue
            category = it.getSerializable("EVENT_CATEGORY") as EventCategory
            sortType = it.getSerializable("EVENT_SORT") as EventSortType
            maxEventCount = it.getInt("EVENT_MAX_COUNT")
            maxEventDistance = it.getInt("EVENT_MAX_DISTANCE")
            eventFiltrationManager = EventFilter().apply {
                this.timeFilter = this@EventsMapFragment.timeFilter
                this.category = this@EventsMapFragment.category
                this.sortType = this@EventsMapFragment.sortType
                this.maxDistance = maxEventDistance
                this.limit = maxEventCount
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_past_events_map_renderer, container, false)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Layers are normally already detached and cleared in onDestroyView; this pass covers any
        // still in the list.
        mapLayerController?.release()
        renderers.forEach { (it as? EventMarkerLayer)?.detach() }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Removing the map synchronously frees the tag before onViewCreated adds a new map for a
        // recreated view.
        childFragmentManager.findFragmentByTag(fragmentTag)?.let { fragment ->
            childFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
        }
        renderers.forEach { (it as? EventMarkerLayer)?.detach() }
        renderers.clear()
        mapLoaded = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val map = MapFragmentBuilder(MapMode.NORMAL).apply {
            poisEnabled = false
            setMyLocation(true, true)
            speedCamerasEnabled = false
            roadBlocksEnabled = false
            trafficEnabled = false
            setMapLanguage(MapLanguages.getCurrentLanguage())
            longClickEnabled = false
            setDefaultPadding()
            addLayersOrder(
                listOf(
                    "user_current_location_layer",
                    "EVENTS_MAP_LAYER_ID"
                )
            )
        }.build()
        // commit runs later, so mapFragment can still return null right after this call.
        childFragmentManager.beginTransaction().add(R.id.map_frame, map, fragmentTag).commit()
        // The bottom menu is created only when both the host activity and the controller exist,
        // and its container is looked up in the activity's layout.
        activity?.let { host ->
            mapLayerController?.let { controller ->
                mapRenderer = BottomMenuPresenter(
                    host,
                    host.findViewById<ViewGroup>(R.id.bottom_menu_container),
                    controller,
                    null
                )
            }
        }
    }

    /**
     * The cast throws if a fragment of another type holds the tag; the property returns null
     * before the add runs and after removal.
     */
    val mapFragment: MapFragment?
        get() = (childFragmentManager.findFragmentByTag(fragmentTag) as MapFragment?)

    /**
     * Opens the menu for the tapped destination and then, 350 ms later, runs a measuring task
     * chosen by orientation.
     */
    fun animateToDestination() {
        destination?.let { selected ->
            mapRenderer?.showMenuForDrawable(selected, true)
            mapRenderer?.setLandscapeTopPadding(50)
        }
        // Shared between the delayed tasks below
        val ref = Ref.IntRef()
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Handler().postDelayed(PaddingMeasureTask(ref, 0, this), 350)
        } else {
            Handler().postDelayed(WidthMeasureTask(ref, this), 350)
        }
    }

    private fun refreshEventsOnMap() {
        // Throws unless onMapLoaded has already added the layer, which the mapLoaded checks
        // ensure.
        val symbolLayer = renderers[0] as EventMarkerLayer
        val events = DestinationsStore.instance.eventDestinations
        @Suppress("UNCHECKED_CAST")
        val filteredEvents = eventFiltrationManager.filter(events) as ArrayList<Destination>
        symbolLayer.features = filteredEvents
        symbolLayer.buildLayers().forEach {
            symbolLayer.getMapFragment()?.addSymbolLayer(it)
        }
        @Suppress("UNCHECKED_CAST")
        val visibleEvents = eventFiltrationManager.filter(DestinationsStore.instance.eventDestinations) as ArrayList<Destination>
        val latLngList: MutableList<LatLng> = mutableListOf()
        visibleEvents.forEach { event ->
            val location = event.location
            val latLng = LatLng(location.latitude, location.longitude)
            // Skip events without a valid position
            if (latLng.latitude != 0.0 && latLng.longitude != 0.0) {
                // Both coordinates must be non-zero, so an event at (31.9, 0.0) is drawn but left
                // out of the camera bounds.
                latLngList.add(latLng)
            }
        }
        val csPayload = MapPayload.ListPayload(latLngList, true)
        mapFragment?.applyCameraUpdate(csPayload, null)
    }

    /**
     * Rebuilds the filter but keeps the distance and count taken from the arguments. Before the
     * map loads, the new filter is simply stored, and onMapLoaded applies it.
     */
    override fun onFiltersChanged(sort: EventSortType?, timeFilter: EventTimeFilterValue?, category: EventCategory?) {
        this.sortType = sort
        this.timeFilter = timeFilter
        this.category = category
        eventFiltrationManager = EventFilter().apply {
            this.timeFilter = timeFilter
            this.category = category
            this.sortType = sort
            this.maxDistance = maxEventDistance
            this.limit = maxEventCount
        }
        if (!mapLoaded) return
        refreshEventsOnMap()
    }

    /**
     * If a menu is open when the configuration changes, it is dismissed, and RunnableTask(1, this)
     * is posted to run after the current main-thread work.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mapRenderer?.let { renderer ->
            renderer.getMenuHolder()?.let { menuHolder ->
                if (menuHolder.currentMenu != null) {
                    menuHolder.dismiss(false)
                    Handler().post(RunnableTask(1, this@EventsMapFragment))
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishedLoadingEventsOnMap(event: FinishedLoadingEventsEvent) {
        // Events that arrived after the map opened (the destinations were rebuilt): filtered,
        // drawn and framed again, once the map has its marker layer.
        if (mapLoaded) refreshEventsOnMap()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapDismissedEvent(event: MapSelectionDismissedEvent) {
        mapRenderer?.dismissMenu()
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Handler().postDelayed(PaddingMeasureTask(Ref.IntRef(), 0, this@EventsMapFragment), 250)
        } else {
            Handler().postDelayed(WatchdogAndFocusTask(0, this@EventsMapFragment), 250)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapLoaded(event: MapLoadedEvent) {
        // A repeated MapLoadedEvent is ignored, so each view gets only one marker layer.
        if (mapLoaded) return
        mapLoaded = true
        val eventMarkerLayer = EventMarkerLayer(childFragmentManager, fragmentTag)
        renderers.add(eventMarkerLayer)
        refreshEventsOnMap()
        // The layer follows the event store's notices (EventCache, EventMapper) until onDestroyView or onDestroy.
        eventMarkerLayer.attach()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapSymbolSelectedEvent(event: LabelEntry) {
        // Taps on symbols from any other layer are ignored.
        if (event.label == "EVENTS_MAP_LAYER_ID") {
            // The payload must be a Destination for symbols on this layer, or the cast throws.
            destination = event.key.payload.let { it as Destination }
            animateToDestination()
        }
    }
}
