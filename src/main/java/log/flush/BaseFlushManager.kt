/*
 * Runs a subclass's flush() on an IO coroutine every 10 seconds, writing into a log file under
 * filesDir/navigationSessionFolder. stopPeriodicFlush() and deleteLogFile() only have a loop to
 * stop after startPeriodicFlush() has run. Stopping performs one final flush before cancelling.
 */
package log.flush

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.logging.AppLogger
import java.io.File

abstract class BaseFlushManager(context: Context, logName: String) {
    private val flushIntervalMs = 10000L
    private var flushJob: CoroutineScope? = null

    val logFile: File = File(
        File(context.filesDir, "navigationSessionFolder"),
        logName
    )

    init {
        val folder = File(context.filesDir, "navigationSessionFolder")
        if (!folder.exists()) folder.mkdirs()
    }

    protected abstract suspend fun flush()

    // Stops the periodic flush (flushing once more) before removing the log file
    suspend fun deleteLogFile(): Boolean = run {
        stopPeriodicFlush()
        if (logFile.exists()) {
            val deleted = logFile.delete()
            AppLogger.log(false, "analytics", "analyticsLog", if (deleted) "Log file deleted successfully." else "Failed to delete the log file.")
            deleted
        } else {
            AppLogger.log(false, "analytics", "analyticsLog",  "Log file does not exist.")
            false
        }
    }

    fun startPeriodicFlush() {
        // A second call while the loop is running is ignored, so only one loop exists at a time.
        if (flushJob != null) return
        flushJob = CoroutineScope(Dispatchers.IO + SupervisorJob())
        flushJob!!.launch {
            // Any file left from an earlier run is removed before the first flush, so each run
            // starts with an empty log.
            if (logFile.exists()) {
                logFile.delete()
            }
            while (isActive) {
                flush()
                delay(flushIntervalMs)
            }
        }
    }

    suspend fun stopPeriodicFlush() {
        flushJob?.let { job ->
            job.launch { flush() }.join()
            job.cancel()
            flushJob = null
        }
    }
}
