package app.navigation.analytics

import android.location.Location
import app.geofence.Geofence
import app.logging.AppLogger
import log.flush.LogFileFlushManager
import java.io.File

/** Length in whole metres of the path through [locations] (all Location), in order. */
@Suppress("UNCHECKED_CAST")
fun Geofence.GeoUtils.pathLength(locations: List<*>): Int = (locations as List<Location>).pathLength()

/** A log file written out by [flushToFile]. */
class FlushedFile(val file: File) {
    fun getFileName(): String = file.name
}

/**
 * Stops the periodic flush (writing the lines still pending), then copies the log to
 * "<fileName>_<log name>" beside it and hands over the copy's path. With no log written yet
 * nothing is handed over.
 */
suspend fun LogFileFlushManager.flushToFile(fileName: String, onFlushed: FlushedFile.(String) -> Unit) {
    stopPeriodicFlush()
    val source = logFile
    if (!source.exists()) return
    val target = File(source.parentFile, fileName + "_" + source.name)
    source.copyTo(target, overwrite = true)
    FlushedFile(target).onFlushed(target.path)
}

/** Records where the session's two log files were uploaded; a null URL is a failed upload. */
fun NavigationAnalyticsSessionManager.uploadFiles(logsUrl: String?, pointsUrl: String?, logsFileName: String, pointsFileName: String) {
    if (logsUrl == null || pointsUrl == null) {
        AppLogger.logError("fileUploadError", "LogsFile ($logsFileName) -> $logsUrl, LocationsFile ($pointsFileName) -> $pointsUrl")
    } else {
        logMessage("nas.uploadFiles() $logsFileName uploaded to $logsUrl, $pointsFileName uploaded to $pointsUrl")
    }
}
