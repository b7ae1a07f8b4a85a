package app.analytics.events

import android.content.Context
import org.greenrobot.eventbus.EventBus

/**
 * Base of the app's analytics modules (navigation, search, map symbols, general tracking). A module
 * logs events only once started; each logged event goes on the event bus, where the analytics
 * router picks it up and hands it to the delivery channels.
 */
abstract class AnalyticsModule {
    @JvmField
    var enabled = false

    open fun init(appContext: Context, deviceName: String?) {
    }

    open fun start() {
        enabled = true
    }

    open fun logEvent(eventName: String, eventParams: Map<String, Any?>, timestamp: Long) {
        if (enabled) {
            EventBus.getDefault().post(AnalyticsEvent(eventName, eventParams, timestamp))
        }
    }

    /** Logs the event as happening now. */
    fun logEvent(eventName: String, eventParams: Map<String, Any?>) {
        logEvent(eventName, eventParams, System.currentTimeMillis())
    }

    /** Logs the event with the time it happened at. */
    fun logTimedEvent(eventName: String, eventParams: Map<String, Any?>, timestamp: Long) {
        logEvent(eventName, eventParams, timestamp)
    }

    @JvmOverloads
    fun trackEvent(eventCategory: String, eventParams: Map<String, Any?> = emptyMap(), timestamp: Long = System.currentTimeMillis()) {
        logEvent(eventCategory, eventParams, timestamp)
    }

    fun trackTap(eventName: String) {
        trackEvent(eventName)
    }
}
