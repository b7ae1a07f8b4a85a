/*
 * Gathers POIs, streets, bookmarks, events and active parkings into one set of Destination
 * entries, each carrying its distance from the user, and hands it to DestinationsStore.instance.
 * The event-bus handlers don't reload anything themselves: they only raise needUpdate or needSort.
 * The coroutine started by startUpdateTimer checks those flags every five seconds. needUpdate
 * makes it run loadDestinations, which rebuilds everything, while needSort only recomputes
 * distances on the destinations already held.
 */
package app.sync3

import destinationmapping.LocatableMapper
import app.logging.AppLogger
import android.location.Location
import app.bookmark.BookmarkMapper
import app.util2.MapUtils
import app.coroutines.SupplierRegistry
import app.coroutines.StreetDataUpdated
import app.stores.EventStore
import app.subscriptions.EventSubscriptionCache
import app.parking.DataManagerProvider
import app.poi.list.PoiDataUpdated
import app.misc.PoiRepository
import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import app.segments.repository.HighLevelSegmentRepository
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.GeoPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import app.events.FinishedLoadingEventsEvent
import app.location.events.LocationReceivedEvent
import app.location.LocationHolder
import com.zendanex.itraffic.utils.DestinationLabels
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.LinkedHashSet

class DestinationsManager {
    var isLoaded: Boolean = false
    /**
     * Location the last re-sort was measured against. It is used only for the 500 m threshold,
     * while distances themselves come from LocationHolder.currentLocation.
     */
    var userLocation:Location? = null
    /**
     * Raised by the data-change handlers and by a failed load. The timer loop clears it before
     * reloading, so a request raised during a reload survives for the next pass.
     */
    var needUpdate = false
    var needSort = false
    /**
     * Kept so that a restart can cancel the previous loop.
     */
    var updateTimerJob:Deferred<Unit>? = null

    /**
     * Builds the whole destination set in one pass, refreshes BookmarkDestinationsHolder along the
     * way, and then publishes the set to DestinationsStore. Any exception thrown in between skips
     * publishing, including a null POI or segment list hitting !!. In that case needUpdate is set,
     * so the store keeps its previous set until the timer's next pass retries the load.
     */
    fun loadDestinations()  {
        try {
            AppLogger.log(
                false, "dataManager", "dataManagerLog", "Destinationsmanager:: Load Start"
            )
            AppLogger.log(
                false,
                "dataManager",
                "dataManagerLog",
                "DB:: Destinationsmanager Load Start"
            )
            // LinkedHashSet keeps insertion order and doesn't add a Destination equal to one
            // already present, so the order of the addAll calls below decides which source's entry
            // stays.
            val destinations = LinkedHashSet<Destination>()
            val userLocation = LocationHolder.currentLocation
            @Suppress("UNCHECKED_CAST")
            val poiList = PoiRepository().all as List<Poi>?
            val streetList = SupplierRegistry.DEFAULT.values()
            val bookmarks = BookmarkMapper.instance.getAll()
            val bookmarkDestinations = bookmarks.map {
                LocatableMapper.fromBookmark(
                    it, MapUtils.distanceToGeoPoint(
                        userLocation, it.centerPoint
                    )
                )
            }
            // Bookmarks go into their own holder here as well, as the same objects that join the
            // combined set below.
            BookmarkDestinationsHolder.instance.setDataSet(bookmarkDestinations.toSet())
            val activeParkings = DataManagerProvider.getInstance().parkingStates.filter { it.active }
            val events = EventStore.getInstance().values()
            val highLevelSegments = HighLevelSegmentRepository.instance.values()
            val poiDestinations = poiList!!.map {
                LocatableMapper.fromPoi(
                    it, MapUtils.distanceToGeoPoint(
                        LocationHolder.currentLocation, it.centerPoint
                    ), false
                )
            }
            // A street takes the center point of the first high-level segment whose streetIds
            // contain its id: a street listed in segments A and then B is placed at A's center.
            // Streets found in no segment yield null, are removed by filterNotNull and never
            // become destinations.
            val streetDestinations = streetList.map { street ->
                var hlcPoint:GeoPoint? = null
                for (highLevelSegment in highLevelSegments!!) {
                    if (highLevelSegment.streetIds.contains(street.streetId)) {
                        hlcPoint = highLevelSegment.centerPoint
                        break
                    }
                }
                if (hlcPoint != null) {
                    Destination(
                        street.streetId,
                        DestinationType.STREET,
                        MapUtils.distanceToGeoPoint(
                            userLocation, hlcPoint!!
                        ),
                        hlcPoint,
                        street.arabicName,
                        street.englishName,
                        false,
                        street
                    )
                } else null
            }.filterNotNull()


            val eventDestinations = events.map {
                // Events have a single name, so it fills both name slots that streets fill with
                // their Arabic and English names.
                Destination(
                    it.id,
                    DestinationType.EVENT,
                    MapUtils.distanceToGeoPoint(
                        userLocation,
                        it.location
                    ),
                    it.location
                    ,
                    it.name,
                    it.name,
                    false,
                    it
                )
            }
            val parkingDestinations = activeParkings.map {
                LocatableMapper.fromParking(
                    it, MapUtils.distanceToGeoPoint(
                        userLocation, it.location
                    )
                )

            }

            destinations.addAll(poiDestinations)
            destinations.addAll(streetDestinations)
            destinations.addAll(bookmarkDestinations)
            destinations.addAll(eventDestinations)
            destinations.addAll(parkingDestinations)
            DestinationsStore.instance.setDataSet(destinations)
            // The events maps draw their events from the rebuilt set.
            EventBus.getDefault().post(FinishedLoadingEventsEvent())
            AppLogger.log(
                false, "dataManager", "dataManagerLog", "Destinationsmanager:: Load Ends"
            )
            AppLogger.log(
                false,
                "dataManager",
                "dataManagerLog",
                "DB:: Destinationsmanager Load Ends"
            )
        } catch (e: Exception){
            // mark for Update
            needUpdate = true
            AppLogger.log(
                false, "dataManager", "dataManagerLog", "Destinationsmanager:: " + "Concurrent modifation exception occure, the update will have to wait untill the next emmission " + e.toString() + " "
            )
        }
    }

    /**
     * Cancels any running loop and starts a new one, so repeated calls leave one loop from this
     * method active. Each pass waits 5000 ms and then does at most one job: a full reload if
     * needUpdate is set, otherwise a distance refresh if needSort is set. With both flags set, the
     * reload runs first and the still-set needSort is handled on the following pass.
     */
    @Synchronized
    fun startUpdateTimer() {
        AppLogger.log(
            false, "dataManager", "dataManagerLog", "Destinationsmanager::startUpdateTimer Called"
        )
        updateTimerJob?.cancel(null)
        updateTimerJob = GlobalScope.async {
            while (isActive) {
                AppLogger.log(
                    false, "dataManager", "dataManagerLog", "Destinationsmanager:: inside while loop,first line"
                )
                delay(5000L)
                AppLogger.log(
                    false, "dataManager", "dataManagerLog", "Destinationsmanager:: inside while loop, after delay"
                )
                if (needUpdate) {
                    AppLogger.log(
                        false, "dataManager", "dataManagerLog", "Destinationsmanager:: needUpdate  = true"
                    )
                    needUpdate = false
                    loadDestinations()
                } else if (needSort) {
                    AppLogger.log(
                        false, "dataManager", "dataManagerLog", "Destinationsmanager:: needSort  = true"
                    )
                    needSort = false
                    AppLogger.log(
                        false, "dataManager", "dataManagerLog", "Destinationsmanager:: updateDistance starts"
                    )
                    val currentLocation = LocationHolder.currentLocation
                    val destinationStore = DestinationsStore.instance
                    // Distances are updated in place on the held destinations. The same set is
                    // then passed back to setDataSet, so the store rebuilds its sorted and
                    // filtered lists from the new values.
                    destinationStore.data.forEach {
                        it.distanceToTargetMeters = MapUtils.distanceToGeoPoint(currentLocation, it.location)
                    }
                    destinationStore.setDataSet(destinationStore.data)

                    AppLogger.log(
                        false, "dataManager", "dataManagerLog", "Destinationsmanager:: updateDistance Ends"
                    )
                } else {
                    AppLogger.log(
                        false, "dataManager", "dataManagerLog", "Destinationsmanager:: no need for Update or sort awaiting next loop"
                    )
                }
            }
        }
    }
    /**
     * The first fix is only stored, without a re-sort. Later fixes replace the stored location and
     * raise needSort only when they lie more than 500 m from it. For example, two 300 m steps
     * along a line trigger nothing the first time and trigger on the second, since that fix is 600
     * m from the stored point. A null location is ignored once one is stored.
     */
    @Subscribe
    @Synchronized
    fun onLocationReceivedEvent(locationEvent: LocationReceivedEvent) {
        val currentUserLocation = userLocation
        if (currentUserLocation == null ) {
            userLocation = locationEvent.location
        } else {
            locationEvent.location?.let {
                if (currentUserLocation.distanceTo(it) > 500.0f) {
                    userLocation = locationEvent.location
                    needSort = true
                }
            }
        }
    }
    /**
     * Like the other data handlers, it only flags a reload; the work happens on the timer's next
     * pass.
     */
    @Subscribe
    fun onPoiDataUpdated(poiDataUpdated: PoiDataUpdated) {
        AppLogger.log(
            false, "dataManager", "dataManagerLog", "Destinationsmanager:: needUpdate = true because onPoiDataUpdated"
        )
        needUpdate = true
    }
    @Subscribe
    fun onEventsChanged(eventsChanged: EventSubscriptionCache) {
        // The event store merged new events or their flags (the user's own, subscribed, trending):
        // only raises the flag; the timer loop reloads on its next pass.
        needUpdate = true
    }
    @Subscribe
    fun onStreetUpdated(streetDataUpdated: StreetDataUpdated) {
        AppLogger.log(
            false, "dataManager", "dataManagerLog", "Destinationsmanager:: needUpdate = true because onStreetUpdated"
        )
        needUpdate = true
    }

}
