/*
 * Holds the analytics and breadcrumb hooks for crash reporting, starting with disabled and
 * unavailable implementations. At construction it registers a handler on the deferred analytics
 * connector, so the handler can run once the connector becomes available.
 */
package analytics2;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.UnavailableAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;
import com.google.firebase.inject.Deferred;

import java.util.ArrayList;

public final class AnalyticsComponent {
    /**
     * Volatile so that a replacement written on another thread is seen by readers without locking.
     */
    public volatile BreadcrumbSource logSink = new DisabledBreadcrumbSource();
    public final ArrayList pendingListeners = new ArrayList();
    public volatile AnalyticsEventLogger analyticsEvents = new UnavailableAnalyticsEventLogger();

    public AnalyticsComponent(Deferred<AnalyticsConnector> analyticsDeferred) {
        AnalyticsReadyHandler handler = new AnalyticsReadyHandler(this);
        analyticsDeferred.whenAvailable(handler);
    }
}
