package common

import android.text.format.DateUtils
import java.util.concurrent.ScheduledExecutorService
import scheduler.PeriodicWorker

/**
 * Holds DataManager's place for the shared-data sync. The tree has no request for this job, so
 * each run has nothing to fetch and counts as done.
 */
class CommonDataSyncTask(executorService: ScheduledExecutorService) : PeriodicWorker(executorService) {

    override fun getIntervalMillis(): Long = DateUtils.HOUR_IN_MILLIS

    override fun doWork(): Boolean = true
}
