/*
 * Shows every stored event that has a location as a clickable symbol in one map layer. Each symbol
 * uses the same icon and puts the event name in both name fields. buildLayers takes a fresh list
 * through loadEvents on each call, so the symbols match EventStore at render time. The sticky
 * availability event always triggers render. The update event first compares the current events
 * against the cachedEvents snapshot.
 */
package app.maplayers2

import com.zendanex.itraffic.R

import androidx.fragment.app.FragmentManager
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import app.map.model.MapSymbolTextStyle
import app.stores.EventStore
import com.zendanex.itraffic.events.entities.Event
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.msgcommons.entity.DestinationType
import app.data.EventCache
import app.data.EventMapper
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class EventLayer(fragmentManager: FragmentManager) : MapFragmentHolder(fragmentManager, "TAG_MAP_FRAGMENT") {

    val eventImage = MapIcon(
            id = "EVENT_LAYER_IMAGE_ID",
            resourceId = R.drawable.ic_events_and_crowds_marker,
            style = AnchorPosition.CenterAnchor()
    )

    override fun getLayerName(): String = "EVENTS_LAYER_ID"

    var cachedEvents: ArrayList<Event>? = null

    override fun buildLayers(): List<MapSymbolLayer> {
        return loadEvents().map { event ->
            MapSymbol(
                    id = event.id,
                    type = DestinationType.EVENT.sharingId,
                    nameEn = event.name,
                    nameAr = event.name,
                    latitude = event.location.latitude,
                    longitude = event.location.longitude,
                    image = eventImage,
                    payload = event,
                    textStyle = MapSymbolTextStyle(
                            color = "#4b7181",
                            haloColor = "#FFFFFF"
                    )
            )
        }.toHashSet().let {
            // One layer is returned, with minimum zoom 13 and clicks enabled, holding the symbols
            // left after the set merged any equal ones.
            listOf(MapSymbolLayer(
                    layerId = getLayerName(),
                    mapSymbols = it,
                    minZoomLevel = 13.0f,
                    listenForClicks = true
            ))
        }
    }

    /**
     * Events that NavigationUtils.hasNoLocation flags are dropped, so buildLayers only reads
     * locations of events that passed that check.
     */
    fun loadEvents(): ArrayList<Event> {
        return EventStore.getInstance().values()
                .filterNot { NavigationUtils.hasNoLocation(it) }
                .toCollection(ArrayList())
    }

    /**
     * Being sticky, the last posted EventCache is also delivered on registration, so a layer
     * registered after the data arrived still draws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventsDataSourceAvailableEvent(eventsDataSourceAvailableEvent: EventCache) {
        render()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventsDataSourceUpdatedEvent(eventsDataSourceUpdatedEvent: EventMapper) {
        var needRender = false
        val old = cachedEvents ?: loadEvents().also {
            needRender = true
            cachedEvents = it
        }
        val new = loadEvents()
        // Re-render when the events differ or any event has moved
        if (new.size != old.size || !new.containsAll(old)) {
            needRender = true
        } else {
            for (newEvent in new) {
                // Example: old holds event 4 at one point and new holds event 4 at another. If
                // Event equality ignores location, containsAll passes, but this lookup matches and
                // forces a render.
                val oldEvent = old.find { it.id == newEvent.id && it.location != newEvent.location }
                if (oldEvent != null) {
                    needRender = true
                    break
                }
            }
        }
        if (needRender) {
            render()
        }
    }
}
