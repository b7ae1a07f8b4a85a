/*
 * Checks scheduler rules through the default EventBus. The test object subscribes itself to error,
 * foreground and background events and collects every one it receives in received. It registers
 * before each test and unregisters after it, and any sticky ServerReportedErrorEvent is removed so
 * it cannot reach the next test. The cases cover which operation errors get posted, how long the
 * next run waits, and which app events follow activity starts and stops.
 */
package scheduler

import android.app.Activity
import com.zendanex.msgcommons.exceptions.ErrorCode
import com.zendanex.msgcommons.exceptions.OperationException
import com.zendanex.msgcommons.exceptions.ServerReportedException
import com.zendanex.msgcommons.exceptions.UnknownErrorException
import com.zendanex.msgcommons.operation.Operation
import events.AppEnteredBackgroundEvent
import events.AppEnteredForegroundEvent
import events.ServerReportedErrorEvent
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import model.ChangeSet
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SchedulerRulesTest {
    private val received = mutableListOf<Any>()

    @Subscribe
    fun onError(event: ServerReportedErrorEvent) { received.add(event) }

    @Subscribe
    fun onForeground(event: AppEnteredForegroundEvent) { received.add(event) }

    @Subscribe
    fun onBackground(event: AppEnteredBackgroundEvent) { received.add(event) }

    @Before
    fun register() = EventBus.getDefault().register(this)

    @After
    fun unregister() {
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().removeStickyEvent(ServerReportedErrorEvent::class.java)
    }

    /**
     * Smallest ServerOperationTask the tests need: handleResult does nothing and createOperation
     * throws, so only paths that never build an operation, such as onOperationError, can be
     * exercised with it.
     */
    private class Task : ServerOperationTask<ChangeSet>() {
        override fun handleResult(result: ChangeSet) {}
        override fun createOperation(): Operation = throw UnsupportedOperationException()
        override fun getIntervalMillis() = 1000L
    }

    @Test
    fun onlyAnOutdatedAppErrorIsPosted() {
        // Two errors go to fresh tasks, a server-reported outdated-app error and an unknown one;
        // the assertions expect only the first to reach received.
        Task().onOperationError(ServerReportedException(ErrorCode.OUTDATED_APP, "update"))
        Task().onOperationError(UnknownErrorException())

        assertEquals(1, received.size)
        assertEquals(ErrorCode.OUTDATED_APP, (received[0] as ServerReportedErrorEvent).error.errorCode)
    }

    @Test
    fun nextRunWaitsOnlyForTheRestOfTheInterval() {
        val executor = Executors.newSingleThreadScheduledExecutor()
        val worker = object : PeriodicWorker(executor) {
            override fun doWork() = true
            override fun getIntervalMillis() = 60_000L
        }
        // Marks the worker started and dates its last run 15 s back. With a 60 s interval the next
        // run should then wait 60,000 − 15,000 = 45,000 ms; the lower bound of 44,000 allows for
        // time spent between setting lastRunTime and reading the delay.
        worker.started = true
        worker.lastRunTime = System.currentTimeMillis() - 15_000L

        worker.scheduleNextRun()

        val delay = worker.nextRunFuture!!.getDelay(TimeUnit.MILLISECONDS)
        assertTrue("delay $delay", delay in 44_000L..45_000L)
        executor.shutdownNow()
    }

    @Test
    fun appPostsForegroundOnFirstStartAndBackgroundOnLastStop() {
        // Two activities start and then stop in reverse order. Expecting exactly two events means
        // the second start and the first stop post nothing: foreground comes only on the first
        // start and background only when the last one stops.
        val first = Robolectric.buildActivity(Activity::class.java).create().start()
        val second = Robolectric.buildActivity(Activity::class.java).create().start()
        second.stop()
        first.stop()

        assertEquals(2, received.size)
        assertTrue(received[0] is AppEnteredForegroundEvent)
        assertTrue(received[1] is AppEnteredBackgroundEvent)
    }
}
