/*
 * Runs the analytics path end to end against a local BackendServer: the own-server sink queues an
 * event in the database, and the uploader sends queued rows and removes them once the server
 * accepts them. Before each test the server starts, its port goes into the ServerUrls system
 * property so requests reach it, and the queue is emptied; afterwards the property is cleared and
 * the server and executor stop. All database calls go through the one scheduled executor, which is
 * also handed to AnalyticsUploader.
 */
package app.analytics3

import analytics.OurServerSink
import app.network.api.ServerUrls
import com.zendanex.itraffic.analytics.uploader.SyncResultType
import com.zendanex.itraffic.analytics.uploader.persistance.AnalyticsDatabase
import com.zendanex.itraffic.backend.BackendServer
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 46: an event logged to the own-server sink is queued, then uploaded in a batch and dropped. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsUploaderTest {

    private val server = BackendServer()
    private val executor = Executors.newSingleThreadScheduledExecutor()
    /**
     * A getter, so each use asks AnalyticsDatabase.getInstance again rather than keeping one dao.
     */
    private val dao get() = AnalyticsDatabase.getInstance(RuntimeEnvironment.getApplication()).getAnalyticsDao()

    private fun <T> offMain(block: () -> T): T = executor.submit(block).get()

    @Before
    fun start() {
        server.start()
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:${server.port()}/")
        offMain { dao.deleteAll() }
    }

    @After
    fun stop() {
        System.clearProperty(ServerUrls.PROPERTY)
        server.stop()
        executor.shutdownNow()
    }

    private fun logOneEvent() {
        val sink = OurServerSink()
        sink.init2(RuntimeEnvironment.getApplication())
        sink.logEvent("search_tap", mapOf("query" to "mall"), 1000L)
        // logEvent can return before the row is written, so the count is polled every 20 ms for up
        // to 5 s before exactly one row is asserted.
        val deadline = System.currentTimeMillis() + 5000
        while (offMain { dao.count() } == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(1, offMain { dao.count() })
    }

    @Test
    fun queuedEventIsUploadedAndDeleted() {
        logOneEvent()
        val batch = AnalyticsUploader.buildTransferModel(offMain { dao.loadBatch(10) })
        // Checks that a transfer model built from the queued rows is accepted by the server before
        // doWork runs the full upload.
        assertEquals(SyncResultType.SUCCESS, AnalyticsUploader(executor).sendToServer(batch).syncResultType)
        // doWork runs on the executor; the count of 0 afterwards shows the sent row was deleted.
        offMain { AnalyticsUploader(executor).doWork() }
        assertEquals(0, offMain { dao.count() })
    }

    @Test
    fun unreachableServerKeepsTheEvent() {
        logOneEvent()
        // With the server stopped the upload cannot succeed, and the row must stay queued.
        server.stop()
        offMain { AnalyticsUploader(executor).doWork() }
        assertEquals(1, offMain { dao.count() })
    }
}
