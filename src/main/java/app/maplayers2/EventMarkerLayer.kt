/*
 * Draws event markers in one centered, overlapping layer from zoom 6, each with an icon chosen by
 * the event's category. When features is set, symbols come from those destinations and carry the
 * destination as payload. Otherwise every located event from EventStore is used, with the event
 * itself as payload. Category icons are built on first use and kept in imageCache. The sticky
 * availability event always renders, while the update event renders only when the located events
 * differ from or moved since the cachedEvents snapshot.
 */
package app.maplayers2

import com.zendanex.itraffic.R

import androidx.fragment.app.FragmentManager
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import app.stores.EventCategoryStore
import app.stores.EventStore
import com.zendanex.itraffic.events.entities.Event
import com.zendanex.itraffic.msgmaps.map.entities.QmicMapSymbolAnchor
import com.zendanex.itraffic.utils.NavigationUtils
import com.zendanex.msgcommons.entity.Destination
import app.data.EventCache
import app.data.EventMapper
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class EventMarkerLayer(fragmentManager: FragmentManager, mapFragmentId: String) : MapFragmentHolder(fragmentManager, mapFragmentId) {

    /**
     * getEventImage scans this set by icon id, and it grows by one entry per distinct category
     * seen.
     */
    val imageCache = mutableSetOf<MapIcon>()

    /**
     * Only read in this class; while it is null, the layer falls back to the events in the store.
     */
    var features: ArrayList<Destination>? = null
    var cachedEvents: ArrayList<Event>? = null

    override fun getLayerName(): String = "EVENTS_MAP_LAYER_ID"

    override fun buildLayers(): List<MapSymbolLayer> {
        // A non-null but empty features list gives an empty set, not null, so the store fallback
        // below is skipped and no markers are shown.
        val mapSymbols = features?.map { dest ->
            val loc = dest.getLocation()
            // Every destination's originalIdentifiable must be an Event; any other type throws
            // ClassCastException while the layer is built.
            val event = dest.originalIdentifiable as Event
            MapSymbol(
                    id = dest.destinationId,
                    type = null,
                    nameEn = "",
                    nameAr = "",
                    longitude = loc.getLongitude(),
                    latitude = loc.getLatitude(),
                    image = getEventImage(event),
                    payload = dest
            )
        }?.toHashSet()

        // Without explicit features, every event that has a location is shown
        val symbols = mapSymbols ?: loadEvents().map { event ->
            val loc = event.location
            MapSymbol(
                    id = event.id,
                    type = null,
                    nameEn = "",
                    nameAr = "",
                    longitude = loc.longitude,
                    latitude = loc.latitude,
                    image = getEventImage(event),
                    payload = event
            )
        }.toHashSet()


        return listOf(MapSymbolLayer(
                layerId = getLayerName(),
                mapSymbols = symbols,
                minZoomLevel = 6.0f,
                listenForClicks = true,
                anchor = QmicMapSymbolAnchor.CENTER,
                allowOverlap = true
        ))
    }

    // One icon per event category, created on first use and reused afterwards
    fun getEventImage(event: Event): MapIcon {
        val category = EventCategoryStore.getInstance().getById(event.category)
        // Example: a category with id 7 gives the key "EVENT-IMG-7". All events of that category
        // then share one icon whose image URL is the category's mapImage, which must be non-null.
        val imageKey = "EVENT-IMG-" + category.id
        return imageCache.find { it.id == imageKey } ?: MapIcon(
                id = imageKey,
                resourceId = R.drawable.ic_event_pin_base,
                style = AnchorPosition.TopAnchor(),
                imageURL = category.mapImage!!
        ).also { imageCache.add(it) }
    }

    fun loadEvents(): ArrayList<Event> {
        return EventStore.getInstance().values()
                .filterNot { NavigationUtils.hasNoLocation(it) }
                .toCollection(ArrayList())
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventsDataSourceAvailableEvent(eventsDataSourceAvailableEvent: EventCache) {
        render()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventsDataSourceUpdatedEvent(eventsDataSourceUpdatedEvent: EventMapper) {
        var needRender = false
        // With no snapshot yet, the current events are stored and a render is forced whatever the
        // comparison below finds.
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
