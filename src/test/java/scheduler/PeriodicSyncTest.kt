/*
 * Runs a config update worker against a local backend server. Each test puts the server's address
 * in a system property, and the test clears it afterwards. One test starts the worker on a
 * two-thread scheduled pool and waits until a next run is scheduled. It then checks the stored
 * config, and that stopping the worker cancels that scheduled run. The other test points the URL
 * one path deeper and checks that a single due run leaves the last run time at zero.
 */
package scheduler

import app.config2.ConfigRepository
import app.config2.ConfigUpdateTask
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

/** Job 43: a periodic sync worker, started on the app's scheduler, fetches from the backend. */
@RunWith(RobolectricTestRunner::class)
class PeriodicSyncTest {
    private val backend = BackendServer()
    private val executor = Executors.newScheduledThreadPool(2)

    @Before
    fun start() {
        backend.start()
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:${backend.port()}/")
    }

    @After
    fun stop() {
        executor.shutdownNow()
        // Clearing the property keeps this server's address from outliving the test, since both
        // tests rely on it being set fresh in start.
        System.clearProperty(ServerUrls.PROPERTY)
        backend.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls every 20 ms for up to 10 s and returns quietly on timeout, so a condition never
        // met shows up only in the later assertions, for example as a failing nextRunFuture!!
        // call.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun startedConfigWorkerStoresTheServersConfigAndSchedulesTheNextRun() {
        val worker = ConfigUpdateTask(false, executor)
        worker.start()
        waitFor { worker.nextRunFuture != null }

        assertTrue(worker.lastRunTime > 0)
        assertEquals(600, ConfigRepository.instance.get()?.seldaBexDetectionDistanceMeters)
        worker.stop()
        assertFalse(worker.started)
        assertTrue(worker.nextRunFuture!!.isCancelled)
    }

    @Test
    fun failedRunLeavesTheWorkerDueAgain() {
        // Overrides the address set in start for this test only; stop clears it either way.
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:${backend.port()}/missing/")
        val worker = ConfigUpdateTask(false, executor)

        worker.runIfDue()

        // The expected zero means a failed run records no run time.
        assertEquals(0L, worker.lastRunTime)
    }
}
