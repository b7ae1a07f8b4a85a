/*
 * Sends analytics events to the app's own upload pipeline. init2 creates an UploaderContext, and
 * until then logEvent only logs. Each event gets its location parameters in object form and is
 * wrapped with its timestamp in an AnalyticsModel. It is then handed to addEntry in a coroutine
 * launched on the uploader's scope.
 */
package analytics

import app.analytics3.addEntry
import app.analytics3.UploaderContext
import app.analytics.withLocationParams

import android.content.Context

import com.zendanex.itraffic.analytics.LocationParamsFormat
import com.zendanex.itraffic.analytics.uploader.AnalyticsModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.logging.AppLogger

class OurServerSink : AnalyticsTracker {
    var serverClient: UploaderContext? = null

    override fun logEvent(eventName: String, parameters: Map<String, Any>, timestamp: Long) {
        val parameters = parameters.withLocationParams(
            true,
            locationFormat = LocationParamsFormat.OBJECT,
        )

        AppLogger.log(
            false,
            "analytics",
            "analyticsLog",
            "(OurServer) add() eventName=${eventName} timestamp=${timestamp} parameters=${parameters}",
        )

        serverClient?.also {
            // The lock covers only building the model and launching the coroutine. addEntry runs
            // later inside the coroutine, after the lock has been released.
            synchronized(it) {
                val model = AnalyticsModel(eventName = eventName, eventTimestamp = timestamp, payload = parameters as Map<String, Any>)
                (it.scope as CoroutineScope).launch { it.addEntry(model) }
            }
        }
    }

    override fun init2(appContext: Context) {
        serverClient = UploaderContext(appContext)
        AppLogger.log(false, "analytics", "analyticsLog", "(OurServer) init()")
    }
}
