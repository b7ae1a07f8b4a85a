package scheduling

import app.personalization2.PersonalizedContainerRefreshTask
import com.zendanex.itraffic.data.DataManager
import scheduler.PeriodicWorker

/**
 * Holds the periodic worker that the main screen starts after the data manager and stops when it
 * is destroyed: the personalized container refresh, on the data manager's shared pool.
 */
object SchedulerHolder {
    @JvmStatic
    val periodicWorker: PeriodicWorker by lazy { PersonalizedContainerRefreshTask(DataManager.scheduler) }
}
