package analytics2

import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver
import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import events.EventReceiver

/**
 * Runs when the analytics connector becomes available: the connector's messages go through an
 * AnalyticsListener, which turns events of other origins into breadcrumbs, and the component's
 * no-op targets are swapped for working ones. Listeners queued while the source was disabled are
 * registered on the new source.
 */
class AnalyticsReadyHandler(private val component: AnalyticsComponent) : Deferred.DeferredHandler<AnalyticsConnector> {

    override fun handle(provider: Provider<AnalyticsConnector>) {
        val connector = provider.get()
        val breadcrumbs = BreadcrumbAnalyticsEventReceiver()
        val listener = AnalyticsListener()
        listener.fallbackListener = EventReceiver { params, name -> breadcrumbs.onEvent(name, params) }
        connector.registerAnalyticsConnectorListener("clx") { id, extras ->
            if (extras != null) {
                listener.onMessage(id, extras)
            }
        }
        synchronized(component) {
            for (pending in component.pendingListeners) {
                breadcrumbs.registerBreadcrumbHandler(pending as BreadcrumbHandler?)
            }
            component.pendingListeners.clear()
            component.logSink = breadcrumbs
            component.analyticsEvents = CrashlyticsOriginAnalyticsEventLogger(connector)
        }
    }
}
