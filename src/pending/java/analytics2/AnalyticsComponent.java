package analytics2;

import app.util3.NoOpEventLogger;

import breadcrumbs.BreadcrumbTarget;
import breadcrumbs.NoOpBreadcrumbTarget;

import connector.AnalyticsBridge;

import events.EventLogger;

import inject.DeferredComponent;

import java.util.ArrayList;

import providers.OptionalComponent;

public final class AnalyticsComponent {
    /**
     * No-op targets stand in until the deferred bridge is ready; volatile so a later swap is seen
     * by other threads.
     */
    public volatile BreadcrumbTarget logSink = new NoOpBreadcrumbTarget();
    public final ArrayList pendingListeners = new ArrayList();
    public volatile EventLogger analyticsEvents = new NoOpEventLogger();

    public AnalyticsComponent(DeferredComponent<AnalyticsBridge> analyticsDeferred) {
        // The handler holds this component, so it can update its fields later.
        AnalyticsReadyHandler handler = new AnalyticsReadyHandler(this);
        ((OptionalComponent) analyticsDeferred).whenReady(handler);
    }
}
