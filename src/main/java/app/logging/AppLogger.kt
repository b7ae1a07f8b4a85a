/*
 * Gates each logcat write on its priority against a shared level. The higher-level methods also
 * forward to every registered Logger whatever the level, while the five plain logcat helpers do
 * not. Titled reports reach the sinks as events and throwables as exceptions. Lines of forced
 * modules are also timestamped and queued on a per-file writer. The report, error and warn names
 * are aliases funnelling into a few core methods, beside standalone text-layout and identity
 * helpers.
 */
package app.logging

import android.text.Layout
import android.util.Log
import com.zendanex.itraffic.app.ConsumerItrafficApp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import log.flush.LogFileFlushManager
import logging.Logger

/**
 * The app's logger: writes to logcat and hands titled reports and exceptions to the
 * registered [loggers] (Crashlytics and the like).
 */
class AppLogger {

    companion object {
        @JvmField
        var instance: AppLogger? = null

        @JvmStatic
        fun logError(tag: String, message: String) {
            if (checkLevel(Log.ERROR)) {
                Log.e(tag, message)
            }
        }

        @JvmStatic
        fun logVerbose(tag: String, message: String) {
            if (checkLevel(Log.VERBOSE)) {
                Log.v(tag, message)
            }
        }

        @JvmStatic
        fun logDebug(tag: String, message: String) {
            if (checkLevel(Log.DEBUG)) {
                Log.d(tag, message)
            }
        }

        @JvmStatic
        fun logErrorWithThrowable(tag: String, message: String, throwable: Throwable) {
            if (checkLevel(Log.ERROR)) {
                Log.e(tag, message, throwable)
            }
        }

        @JvmStatic
        fun logWarning(tag: String, message: String) {
            if (checkLevel(Log.WARN)) {
                Log.w(tag, message)
            }
        }

        /**
         * Android priorities run from VERBOSE 2 to ERROR 6, so with the default level of 5 only
         * WARN and ERROR pass; setting level to 2 lets everything through.
         */
        @JvmStatic
        fun checkLevel(priority: Int): Boolean {
            return level <= priority
        }

        @JvmStatic
        fun isSameValue(first: Int, second: Int): Boolean {
            return first == second
        }

        // An offset on a line boundary belongs to the earlier line when [upstream] is true.
        @JvmStatic
        fun lineForOffset(layout: Layout, offset: Int, upstream: Boolean): Int {
            // Offsets before the text clamp to the first line and offsets at or past its end to
            // the last, before any layout lookup.
            if (offset <= 0) {
                return 0
            }
            if (offset >= layout.text.length) {
                return layout.lineCount - 1
            }
            var line = layout.getLineForOffset(offset)
            val lineStart = layout.getLineStart(line)
            val lineEnd = layout.getLineEnd(line)
            // An offset inside a line needs no change; only one sitting exactly on the line's
            // start or end is ambiguous.
            if (lineStart != offset && lineEnd != offset) {
                return line
            }
            if (lineStart == offset) {
                if (upstream) {
                    line--
                }
            } else if (!upstream) {
                line++
            }
            return line
        }

        @JvmStatic
        fun identityString(obj: Any): String {
            // Anonymous classes have no simple name, so the full name is used; the identity hash
            // prints as hex zero-padded to seven digits, 0xa1b2c becoming 00a1b2c.
            return (if (obj.javaClass.isAnonymousClass) obj.javaClass.name else obj.javaClass.simpleName) + "@" +
                "%07x".format(System.identityHashCode(obj))
        }

        // Sinks that get every titled report and exception.
        @JvmField
        val loggers: MutableList<Logger> = CopyOnWriteArrayList()

        /**
         * The list allows duplicates, so adding the same logger twice makes it receive each
         * message twice.
         */
        @JvmStatic
        fun addLogger(logger: Logger) {
            loggers.add(logger)
        }

        @JvmStatic
        fun log(message: String) {
            log(null, message)
        }

        @JvmStatic
        fun log(tag: String?, message: String) {
            if (checkLevel(Log.DEBUG)) {
                Log.d(tag ?: TAG, message)
            }
            // Sinks get the message even when level keeps it out of logcat, and they get the
            // original tag, which may be null.
            for (logger in loggers) {
                logger.log(tag, message)
            }
        }

        // A line for the log named [fileName] in [folderName]; [pushLog] also hands it to the loggers.
        @JvmStatic
        fun log(pushLog: Boolean, folderName: String, fileName: String, line: String) {
            if (checkLevel(Log.DEBUG)) {
                Log.d(fileName, "[$folderName] $line")
            }
            if (pushLog) {
                for (logger in loggers) {
                    logger.log(fileName, line)
                }
            }
            // A line of a module whose logging is forced (admin mode or the config) also goes to its log's file.
            if (folderName in EventSubscriptionCache.forcedModules) {
                // The fixed English locale keeps the timestamp's digits independent of the device
                // language.
                val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(Date())
                // computeIfAbsent makes at most one writer per file name and starts its flushing
                // once, so concurrent callers append to the same pending list.
                forcedLogFiles.computeIfAbsent(fileName) { name ->
                    LogFileFlushManager(ConsumerItrafficApp.context, name).also { it.startPeriodicFlush() }
                }.pendingLines.add("$time $line")
            }
        }

        // The file writers of the forced modules' logs, by log name; each flushes its lines periodically.
        private val forcedLogFiles = ConcurrentHashMap<String, LogFileFlushManager>()

        @JvmStatic
        fun logEvent(title: String, details: String) {
            if (checkLevel(Log.INFO)) {
                Log.i(title, details)
            }
            for (logger in loggers) {
                logger.logEvent(title, details)
            }
        }

        @JvmStatic
        fun logException(description: String?, throwable: Throwable) {
            // A null description falls back to TAG as the logcat tag and an empty message, while
            // sinks still receive the null.
            logErrorWithThrowable(description ?: TAG, description ?: "", throwable)
            for (logger in loggers) {
                logger.logException(description, throwable)
            }
        }

        @JvmStatic
        fun logError(description: String, throwable: Throwable) {
            logException(description, throwable)
        }

        @JvmStatic
        fun error(description: String, throwable: Throwable) {
            logException(description, throwable)
        }

        @JvmStatic
        fun error(title: String, details: String) {
            // Unlike the throwable overload, this writes at ERROR to logcat but hands sinks an
            // event, not an exception.
            logError(title, details)
            for (logger in loggers) {
                logger.logEvent(title, details)
            }
        }

        @JvmStatic
        fun reportError(description: String, throwable: Throwable) {
            logException(description, throwable)
        }

        @JvmStatic
        fun reportError(title: String, details: String) {
            error(title, details)
        }

        @JvmStatic
        fun warn(title: String, details: String) {
            // Sinks get the warning as an ordinary event; only logcat sees the WARN priority.
            logWarning(title, details)
            for (logger in loggers) {
                logger.logEvent(title, details)
            }
        }

        @JvmStatic
        fun reportIssue(title: String, details: String) {
            warn(title, details)
        }

        @JvmStatic
        fun report(title: String, details: String) {
            warn(title, details)
        }

        /**
         * Alias of error(title, details), as reportError with details is.
         */
        @JvmStatic
        fun logCrash(title: String, details: String) {
            error(title, details)
        }

        @JvmStatic
        fun logWithTitle(title: String, details: String) {
            logEvent(title, details)
        }

        @JvmStatic
        fun logDetails(title: String, details: String) {
            logEvent(title, details)
        }

        private const val TAG = "AppLogger"

        /**
         * Minimum Android priority for logcat output; it does not change what sinks or forced log
         * files receive.
         */
        @JvmField
        var level = 5
    }

}
