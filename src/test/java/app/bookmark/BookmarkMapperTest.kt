/*
 * Drives BookmarkMapper through processLocal with add, update and delete operations and checks the
 * stored list after each step. The test object registers on the default EventBus to count
 * BookmarkDateAdapter events, and unregisters in finally so a failed assertion doesn't leave it
 * subscribed for later tests.
 */
package app.bookmark

import bookmark.ops.BookmarkWithOperation
import com.zendanex.itraffic.msgplaces.bookmark.entities.Bookmark
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgproxyserver.entity.DataChangeOperation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 31: saving, renaming and deleting bookmarks through the bookmark mapper. */
@RunWith(RobolectricTestRunner::class)
class BookmarkMapperTest {
    /**
     * Number of BookmarkDateAdapter events received while registered.
     */
    private var updates = 0

    @Subscribe
    fun onUpdated(event: BookmarkDateAdapter) {
        updates++
    }

    /**
     * Wraps one operation and bookmark in a single-item list, the form processLocal takes.
     */
    private fun change(op: DataChangeOperation, b: Bookmark) =
        BookmarkMapper.instance.processLocal(listOf(BookmarkWithOperation(op, b)))

    @Test
    fun savesRenamesAndDeletesBookmarks() {
        EventBus.getDefault().register(this)
        try {
            val mapper = BookmarkMapper.instance
            change(DataChangeOperation.ADD, Bookmark(DestinationType.POI, 7, GeoPoint(25.28, 51.52), "Office"))
            change(DataChangeOperation.ADD, Bookmark(DestinationType.POI, 8, GeoPoint(25.30, 51.50), "Gym"))
            assertEquals(listOf("Office", "Gym"), mapper.getAll().map { it.name })
            // New bookmarks get ids one after another.
            assertEquals(listOf(1, 2), mapper.getAll().map { it.id })

            // The bookmark read back is renamed in place and then sent as an UPDATE; reading id 2
            // again shows the stored name changed.
            val gym = mapper.getById(2)!!
            gym.name = "Pool"
            change(DataChangeOperation.UPDATE, gym)
            assertEquals("Pool", mapper.getById(2)!!.name)

            change(DataChangeOperation.DELETE, mapper.getById(1)!!)
            assertEquals(listOf(2), mapper.getAll().map { it.id })
            // Deleting a bookmark that isn't stored leaves the others.
            change(DataChangeOperation.DELETE, Bookmark(DestinationType.POI, 9, GeoPoint(0.0, 0.0), "x").apply { id = 99 })
            assertEquals(listOf("Pool"), mapper.getAll().map { it.name })
            // Five events for five processLocal calls: two adds, one update and two deletes,
            // counting the delete of the missing id 99.
            assertEquals(5, updates)
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }
}
