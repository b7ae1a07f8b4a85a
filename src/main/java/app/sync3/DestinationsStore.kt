/*
 * Holds the combined destination set and, each time the set is replaced, derives lists from it.
 * allDestinations is ordered by EntityComparator, and the POI, parking and event subsets are
 * filtered from it, plus a copy of the events ordered by start time. The two nested comparators
 * read each Destination's originalIdentifiable as an Event, so they apply only to event
 * destinations. The companion exposes one shared instance.
 */
package app.sync3

import app.cache.DataSetHolder
import events.DestinationsDataSourceAvailableEvent
import events.DestinationsDataSourceUpdatedEvent
import com.zendanex.itraffic.events.entities.Event
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import app.sync.EntityComparator
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

class DestinationsStore(mainExecutor: Any, subscriberThreadPoolExecutor: Any, callbackExecutor: Any):
    DataSetHolder<Destination>(
        mainExecutor,
        subscriberThreadPoolExecutor,
        callbackExecutor) {
    /**
     * All five lists are recomputed from the incoming set on every setDataSet call.
     */
    var allDestinations:List<Destination> = listOf()
    var poiDestinations:List<Destination> = listOf()
    var eventDestinations:List<Destination> = listOf()
    var sortedEvents:List<Destination> = listOf()
    var parkingDestinations:List<Destination> = listOf()

    /**
     * Synchronized, so two replacements on the shared instance can't interleave their rebuilding.
     * The filters keep the EntityComparator order, so each per-type list is sorted the same way as
     * allDestinations. The derived lists are filled before the original, unsorted set is handed to
     * DataSetHolder.
     */
    @Synchronized
    override fun setDataSet(data: Set<Destination>) {
        allDestinations = ArrayList<Destination>(data)
        Collections.sort<Destination>(allDestinations, EntityComparator())

        poiDestinations = allDestinations.filter {
            (it.destinationType == DestinationType.POI)
        }
        val favorites = allDestinations.filter {
            (it.destinationType == DestinationType.FAVOURITES)
        }
        // parking
        parkingDestinations = allDestinations.filter { it.destinationType == DestinationType.PARKING}
        sortAndFilter()
        super.setDataSet(data)
    }

    private fun sortAndFilter() {
        eventDestinations = allDestinations.filter {
            (it.destinationType == DestinationType.EVENT)
        }
        // eventDestinations keeps the EntityComparator order; sortedEvents is a separate copy
        // reordered by start time.
        sortedEvents = ArrayList(eventDestinations)
        Collections.sort(
            sortedEvents, StartTimeComparator()
        )
        val trendingEvents = ArrayList<Destination>()
        for (destination: Destination in eventDestinations) {
            // The cast expects every EVENT destination to wrap an Event; any other payload throws
            // ClassCastException here.
            val e = destination.originalIdentifiable as Event
            if (e.isTrending() && !e.isExpired()) {
                val currentDate = System.currentTimeMillis()
                if (e.endTimestampMillis > currentDate) {
                    trendingEvents.add(destination)
                }
            }
        }
        Collections.sort(
            trendingEvents, SubscriberCountComparator()
        )
        val createdEvents = ArrayList<Destination>()
        val subscribedEvents = ArrayList<Destination>()

        for (destination: Destination in sortedEvents) {
            val e = destination.originalIdentifiable as Event
            if (e!!.isCreatedByLogedInUser) {
                createdEvents.add(destination)
            }
            if (e.isSubscribed) {
                subscribedEvents.add(destination)
            }
        }
    }
    /**
     * Orders events by ascending start time. Equal times compare as 0, and because
     * Collections.sort is stable, those events keep their EntityComparator order.
     */
    class StartTimeComparator : Comparator<Destination> {

        override fun compare(o1: Destination, o2: Destination): Int {
            val e1 = o1.originalIdentifiable as Event
            val e2 = o2.originalIdentifiable as Event

            return if (e1.startTimestampMillis > e2.startTimestampMillis) {
                1
            } else if (e1.startTimestampMillis < e2.startTimestampMillis) {
                -1
            } else {
                0
            }
        }
    }
    /**
     * Orders events by descending subscriber count. For events with 10 and 3 subscribers the
     * result is 3 − 10 = −7, so the event with 10 comes first.
     */
    class SubscriberCountComparator : Comparator<Destination> {

        override fun compare(o1: Destination, o2: Destination): Int {
            val e1 = o1.originalIdentifiable as Event
            val e2 = o2.originalIdentifiable as Event

            return e2.numberOfSubscribers - e1.numberOfSubscribers
        }
    }
    companion object {
        val instance = DestinationsStore(DestinationsDataSourceAvailableEvent(), DestinationsDataSourceUpdatedEvent(), DestinationsDataSourceUpdatedEvent())

        /** The shared store's parking destinations, as the parking screen reads them. */
        val parkingDestinations: List<Destination>
            get() = instance.parkingDestinations
    }
}
