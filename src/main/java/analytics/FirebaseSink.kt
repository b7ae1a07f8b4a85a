/*
 * Forwards analytics events to Firebase Analytics. init2 fetches the FirebaseAnalytics instance,
 * and until then logEvent still logs each event but sends nothing.
 */
package analytics

import app.analytics.withLocationParams

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import app.logging.AppLogger

class FirebaseSink : AnalyticsTracker {
    var firebaseAnalytics: FirebaseAnalytics? = null

    override fun logEvent(eventName: String, parameters: Map<String, Any>, timestamp: Long) {
        val parameters = parameters.withLocationParams()
        AppLogger.log(
            false,
            "analytics",
            "analyticsLog",
            "(Firebase) add() eventName=${eventName} timestamp=${timestamp} parameters=${parameters}",
        )
        val bundle = Bundle().apply {
            for ((key, value) in parameters) {
                // Every value is stored as a string through toString, so numbers reach Firebase as
                // text. The timestamp argument is only logged and is never sent.
                putString(key, value.toString())
            }
        }
        firebaseAnalytics?.apply {
            logEvent(eventName, bundle)
        }
    }

    override fun init2(appContext: Context) {
        AppLogger.log(false, "analytics", "analyticsLog", "(Firebase) init()")
        firebaseAnalytics = FirebaseAnalytics.getInstance(appContext)
    }
}
