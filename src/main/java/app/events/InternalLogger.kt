package app.events

import android.util.Log

/** The log sessions' own log: what goes wrong while they collect or send, written to the system log. */
object InternalLogger {

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun logError(throwable: Throwable) {
        Log.e("Logger2", throwable.message ?: throwable.toString(), throwable)
    }
}
