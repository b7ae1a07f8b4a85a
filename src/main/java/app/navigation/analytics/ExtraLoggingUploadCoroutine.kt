/*
 * Finishes a navigation session's file logging. It stops both writers' periodic flushing, uploads
 * both files when shouldDeepLog approves the finished event, and hands the resulting URLs to the
 * session manager. It then deletes the local files and clears the uploader's job and scope. invoke
 * is a suspending operator, so the object is called like a function from a coroutine.
 */
package app.navigation.analytics

import android.util.Log
import com.zendanex.msgnavigationservices.analytics.NavigationFinishedEvent
import app.logging.AppLogger

class ExtraLoggingUploadCoroutine(
    val sessionManager: NavigationAnalyticsSessionManager,
    val navigationFinishedEvent: NavigationFinishedEvent,
    val baseFileName: String
) {

    suspend operator fun invoke() {
        try {
            sessionManager.logsWriter.stopPeriodicFlush()
            sessionManager.locationsWriter.stopPeriodicFlush()
            val needsUpload = sessionManager.shouldDeepLog(navigationFinishedEvent)
            val uploader = sessionManager.fileUploader
            if (needsUpload) {
                val logsFileName = baseFileName + "_logs.txt"
                val uploadLogsFilesName = baseFileName + "_points.csv"
                // Both uploads start before either is awaited, so they can run at the same time.
                // The two names share baseFileName and add _logs.txt or _points.csv.
                val logsTask = uploader.upload(sessionManager.logsWriter.logFile, logsFileName)
                val pointsTask = uploader.upload(sessionManager.locationsWriter.logFile, uploadLogsFilesName)
                val logsUrl = logsTask.await()
                val pointsUrl = pointsTask.await()
                sessionManager.uploadFiles(logsUrl, pointsUrl, logsFileName, uploadLogsFilesName)
            }
            // The files are deleted whether or not an upload was needed. If any earlier step
            // throws, the catch only logs it, and deletion and teardown are skipped.
            sessionManager.logsWriter.deleteLogFile()
            sessionManager.locationsWriter.deleteLogFile()
            val fileUploader = sessionManager.fileUploader
            fileUploader.job?.cancel(null)
            fileUploader.job = null
            fileUploader.scope = null
        } catch (ex: Exception) {
            AppLogger.logError("fileUploadError", "General Exception " + Log.getStackTraceString(ex))
        }
    }
}
