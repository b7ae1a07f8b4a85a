package analytics2

import android.os.Bundle
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver
import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

/**
 * Runs when the analytics connector becomes available: analytics events the connector reports
 * become breadcrumbs, and the component's no-op targets are swapped for working ones. Listeners
 * queued while the source was disabled are registered on the new source.
 */
class AnalyticsReadyHandler(private val component: AnalyticsComponent) : Deferred.DeferredHandler<AnalyticsConnector> {

    override fun handle(provider: Provider<AnalyticsConnector>) {
        val connector = provider.get()
        val breadcrumbs = BreadcrumbAnalyticsEventReceiver()
        connector.registerAnalyticsConnectorListener("clx") { _, extras ->
            val name = extras?.getString("name")
            if (name != null) {
                breadcrumbs.onEvent(name, extras.getBundle("params") ?: Bundle())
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
