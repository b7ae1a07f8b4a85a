package app.personalization2

import com.zendanex.itraffic.data.DataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs a full refresh of the personalized attractions and reports on the main thread
 * whether it completed without an exception.
 */
suspend fun forceUpdatePersonalizedAttractions(callback: (Boolean) -> Unit) {
    // Stays true unless refresh throws an Exception.
    var success = true
    try {
        PersonalizedContainerRefreshTask(DataManager.scheduler).doWork()
    } catch (e: Exception) {
        success = false
    } finally {
        // In finally, so the callback runs whether or not the refresh threw.
        withContext(Dispatchers.Main) {
            callback(success)
        }
    }
}
