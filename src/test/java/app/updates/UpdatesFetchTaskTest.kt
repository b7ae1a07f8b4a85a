/*
 * Runs UpdatesFetchTask.doWork against a local BackendServer and checks its boolean result and the
 * items it leaves in the shared UpdatesStore singleton. The server is reached through the
 * ServerUrls.PROPERTY system property, set after start because the port is known only then.
 */
package app.updates

import app.network.api.ServerUrls
import com.zendanex.itraffic.backend.BackendServer
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 34: the updates list comes from the backend into UpdatesStore, newest first. */
@RunWith(RobolectricTestRunner::class)
class UpdatesFetchTaskTest {

    private val server = BackendServer()
    /**
     * Handed to the task and shut down in stop(), so no worker thread outlives a test.
     */
    private val executor = Executors.newSingleThreadScheduledExecutor()

    @Before
    fun start() {
        server.start()
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:${server.port()}/")
    }

    @After
    fun stop() {
        System.clearProperty(ServerUrls.PROPERTY)
        server.stop()
        executor.shutdownNow()
    }

    @Test
    fun updatesAreFetchedAndStored() {
        assertTrue(UpdatesFetchTask(false, executor).doWork())

        val items = UpdatesStore.instance.items
        assertTrue(items.isNotEmpty())
        // The !! fails on an item without a date. Equality with the descending sort means newest
        // first, with equal dates allowed.
        val dates = items.map { it.date!! }
        assertEquals(dates.sortedDescending(), dates)
    }

    @Test
    fun serverErrorGivesFalse() {
        server.stop()
        // With nothing listening, doWork reports failure by returning false rather than throwing.
        assertFalse(UpdatesFetchTask(false, executor).doWork())
    }
}
