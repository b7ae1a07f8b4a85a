package analytics

import app.analytics3.AddEntryContinuation
import app.analytics3.UploaderContext
import analyticsutil.withLocationParams

import android.content.Context

import com.zendanex.itraffic.analytics.LocationParamsFormat
import com.zendanex.itraffic.analytics.uploader.AnalyticsModel

import app.coroutines.CoroutineBuilders
import coroutines.LaunchScope

import app.logging.AppLogger

class OurServerSink : AnalyticsTracker {
    var serverClient: UploaderContext? = null

    override fun logEvent(eventName: String, parameters: Map<String, Any>, timestamp: Long) {
        // Location parameters go out as an object with non-double values, unlike the other sinks.
        val parameters = parameters.withLocationParams(
            true,
            outputFormat = LocationParamsFormat.OBJECT,
            useDoubleValues = false,
        )

        AppLogger.log(
            false,
            "analytics",
            "analyticsLog",
            "(OurServer) add() eventName=${eventName} timestamp=${timestamp} parameters=${parameters}",
        )

        // Events logged before init2 reach only the local log.
        serverClient?.also {
            // The lock on the uploader context serializes building and launching entries from
            // concurrent callers. The add itself runs in the uploader's scope.
            synchronized(it) {
                val model = AnalyticsModel(name = eventName, timestamp = timestamp, params = parameters)
                CoroutineBuilders.launch(it.scope as LaunchScope, null, null, AddEntryContinuation(it, model, null), 3)
            }
        }
    }

    override fun init2(appContext: Context) {
        serverClient = UploaderContext(appContext)
        AppLogger.log(false, "analytics", "analyticsLog", "(OurServer) init()")
    }
}
