/*
 * Stores one analytics event in the local database while keeping the table bounded. The uploader
 * context's mutex serializes concurrent calls, so the count check, any removal of the oldest row
 * and the insert run as one unit. Failures are reported through the logger rather than thrown, and
 * the lock is released in every case.
 */
package app.analytics3

import android.content.Context
import android.util.Log
import app.config2.ConfigRepository
import com.zendanex.itraffic.analytics.uploader.AnalyticsModel
import com.zendanex.itraffic.analytics.uploader.persistance.AnalyticsDatabase
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import kotlinx.coroutines.sync.Mutex
import app.logging.AppLogger

internal suspend fun UploaderContext.addEntry(analyticsModel: AnalyticsModel) {
    // Entries are added one at a time while holding the uploader's mutex
    val lock = mutex as Mutex
    lock.lock(null)
    try {
        try {
            AppLogger.log(
                false, "analytics", "analyticsLog",
                "AnalyticsUploader add method started for event ${analyticsModel.eventName}" +
                        " with details $analyticsModel"
            )
            val analyticsDao = AnalyticsDatabase.getInstance(appContext as Context).getAnalyticsDao()
            val currentAnalyticsCount = analyticsDao.count()
            AppLogger.log(
                false, "analytics", "analyticsLog",
                "AnalyticsUploader current analytics count = $currentAnalyticsCount"
            )

            val config = ConfigRepository.instance.get() as ConfigEntity?
            val maxRecords = config?.analyticsMaxNumberOfLocalDbRecords ?: 1000

            // Only one row is removed per call. With the default limit of 1000 and 1000 stored
            // rows, one row is deleted and the insert brings the count back to 1000. If the count
            // is already above the limit, it stays above it.
            if (currentAnalyticsCount >= maxRecords) {
                analyticsDao.deleteOldest()
                AppLogger.log(
                    false, "analytics", "analyticsLog",
                    "AnalyticsUploader removed the oldest record to make space for new entry"
                )
            }
            analyticsDao.insert(analyticsModel)
            AppLogger.log(
                false, "analytics", "analyticsLog",
                "AnalyticsUploader add method finished for event ${analyticsModel.eventName}"
            )
        } catch (ex: Exception) {
            // Any failure drops this event, and the caller sees no exception.
            AppLogger.reportIssue(
                "Analytics failed",
                "failed in uploader with the following exception ${Log.getStackTraceString(ex)}"
            )
        }
    } finally {
        lock.unlock(null)
    }
}
