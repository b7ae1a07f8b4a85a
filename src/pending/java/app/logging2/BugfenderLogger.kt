package app.logging2

import android.util.Log
import app.events.InternalLogger
import com.bugfender.sdk.a_2
import com.bugfender.sdk.i1_2
import com.zendanex.itraffic.utils.NavigationUtils
import logging.LogSink

/**
 * Each entry point checks the version switch first, so when it is on nothing reaches the SDK or
 * InternalLogger.
 */
class BugfenderLogger : LogSink() {

    override fun logMessage(tag: String?, message: String) {
        if (NavigationUtils.isBugfenderDisabledForThisVersion()) {
            return
        }
        // InternalLogger gets a copy only when a_2.a() passes and a_2.c is set.
        if (a_2.a()) {
            if (a_2.c) {
                InternalLogger.log(tag, message)
            }
            val logger = a_2.b
            logger.e(logger.c(logger.f(i1_2.c_2.D, tag, message)))
        }
    }

    override fun logThrowable(tag: String?, throwable: Throwable) {
        if (NavigationUtils.isBugfenderDisabledForThisVersion()) {
            return
        }
        a_2.c(tag, Log.getStackTraceString(throwable))
    }

    override fun logDetails(title: String, details: String) {
        if (NavigationUtils.isBugfenderDisabledForThisVersion()) {
            return
        }
        a_2.c(title, details)
    }
}
