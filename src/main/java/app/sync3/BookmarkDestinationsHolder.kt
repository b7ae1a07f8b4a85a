/*
 * Keeps the bookmark destinations as a DataSetHolder set, rebuilding them from BookmarkMapper
 * whenever a BookmarkDateAdapter event arrives on the default EventBus.
 */
package app.sync3

import app.bookmark.BookmarkDateAdapter
import app.bookmark.BookmarkMapper
import app.cache.DataSetHolder
import destinationmapping.LocatableMapper
import app.location.LocationHolder
import app.util2.MapUtils
import com.zendanex.msgcommons.entity.Destination
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class BookmarkDestinationsHolder(mainExecutor: Any, subscriberThreadPoolExecutor: Any, callbackExecutor: Any):
    DataSetHolder<Destination>(
        mainExecutor,
        subscriberThreadPoolExecutor,
        callbackExecutor) {
    @Subscribe
    fun onBookmarksUpdated(bookmarkDataUpdated: BookmarkDateAdapter) {
        // Each bookmark's distance is measured from the location current when the event arrives,
        // so it stays fixed until the next rebuild.
        val userLocation = LocationHolder.currentLocation
        val collection = BookmarkMapper.instance.getAll()
        val destinations: List<Destination> = collection.map {
            LocatableMapper.fromBookmark(it, MapUtils.distanceToGeoPoint(userLocation, it.centerPoint))
        }
        // toSet drops bookmarks equal by Destination equality before the held set is replaced.
        setDataSet(destinations.toSet())
    }

    companion object {
        val instance = BookmarkDestinationsHolder (BookmarkDestinationsAvailableEvent(), BookmarkDestinationsUpdatedEvent(), BookmarkDestinationsUpdatedEvent())
        init {
            // Runs when the companion is first initialized, after instance has been assigned;
            // bookmark events posted before that are not received.
            EventBus.getDefault().register(instance)
        }
    }
}
