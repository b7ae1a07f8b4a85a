/*
 * Checks the analytics event queue against its database: events are inserted, read back in
 * batches, and removed by id or by age. Each test empties the table first so rows left by another
 * test don't count, and every call runs through offMain so database work happens off the test's
 * own thread.
 */
package app.analytics.storage

import org.robolectric.RuntimeEnvironment
import com.zendanex.itraffic.analytics.uploader.AnalyticsModel
import com.zendanex.itraffic.analytics.uploader.persistance.AnalyticsDatabase
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 46 (analytics upload): events wait in the Room queue, batches come out in order, sent ones go. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsQueueTest {

    /**
     * Runs the block on a new single-thread executor and waits for it, so an exception inside
     * comes back out of the get call.
     */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun batchesComeOutInOrderWithTheirPayloadAndSentOnesAreDeleted() {
        val dao = AnalyticsDatabase.getInstance(RuntimeEnvironment.getApplication()).getAnalyticsDao()
        val batch = offMain {
            dao.deleteAll()
            dao.insert(AnalyticsModel(eventName = "search", eventTimestamp = 20, payload = mapOf("q" to "mall", "n" to 3)))
            dao.insert(AnalyticsModel(eventName = "tap", eventTimestamp = 10, payload = mapOf("id" to "home")))
            dao.insert(AnalyticsModel(eventName = "route", eventTimestamp = 30, payload = mapOf("km" to 2.5)))
            // The expected order search then tap follows insertion, not the timestamps 20 and 10.
            dao.loadBatch(2)
        }
        assertEquals(listOf("search", "tap"), batch.map { it.eventName })
        // The Int 3 comes back as 3L, so whole numbers in a stored payload are read back as Long.
        assertEquals(mapOf("q" to "mall", "n" to 3L), batch[0].payload)

        // Deleting the two returned ids leaves only route, which a batch of 10 then returns alone.
        offMain { dao.deleteByIds(ArrayList(batch.map { it.id })) }
        assertEquals(listOf("route"), offMain { dao.loadBatch(10) }.map { it.eventName })
    }

    @Test
    fun deleteOldestDropsTheEarliestEvent() {
        val dao = AnalyticsDatabase.getInstance(RuntimeEnvironment.getApplication()).getAnalyticsDao()
        offMain {
            dao.deleteAll()
            dao.insert(AnalyticsModel(eventName = "late", eventTimestamp = 50, payload = mapOf("a" to 1)))
            dao.insert(AnalyticsModel(eventName = "early", eventTimestamp = 5, payload = mapOf("a" to 2)))
            // early was inserted second but has timestamp 5 against 50, so the oldest is chosen by
            // timestamp.
            dao.deleteOldest()
        }
        assertEquals(1, offMain { dao.count() })
        // loadBatch is given -1 here and is expected to still return the remaining row.
        assertEquals("late", offMain { dao.loadBatch(-1) }[0].eventName)
    }
}
