package lanes

import android.text.format.DateUtils
import java.util.concurrent.ScheduledExecutorService
import scheduler.PeriodicWorker

/**
 * Holds DataManager's place for the lanes sync. Lane guidance is fetched per route by LanesModel;
 * the tree has no periodic request for it, so each run has nothing to fetch and counts as done.
 */
class LanesInfo(executorService: ScheduledExecutorService) : PeriodicWorker(executorService) {

    /** Time of the last run (ms); 0 makes the first run due at once. */
    var lastUpdate: Long
        get() = lastRunTime
        set(value) {
            lastRunTime = value
        }

    override fun getIntervalMillis(): Long = DateUtils.HOUR_IN_MILLIS

    override fun doWork(): Boolean = true
}
