/*
 * Receives analytics messages as bundles, logs each one when verbose logging is enabled, and
 * routes named events to one of two receivers according to the origin parameter.
 */
package analytics2;

import android.os.Bundle;
import android.util.Log;

import connector.AnalyticsBridge;

import events.EventReceiver;

import java.util.Locale;

public final class AnalyticsListener implements AnalyticsBridge.MessageListener {
    public EventReceiver crashlyticsListener;
    public EventReceiver fallbackListener;

    /**
     * Extras must be non-null; a message with no "name" string is logged and then dropped.
     */
    public final void onMessage(int id, Bundle extras) {
        final String breadcrumbMessageFormat = "Analytics listener received message. ID: %d, Extras: %s";
        final String breadcrumbMessage = String.format(Locale.US, breadcrumbMessageFormat, id, extras);
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", breadcrumbMessage, null);
        }
        String name = extras.getString("name");
        if (name != null) {
            // A missing params bundle becomes an empty one, so routing still happens and receivers
            // are never handed null params.
            Bundle params = extras.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }
            // Events whose origin is "clx" go to the crashlytics listener
            String origin = params.getString("_o");
            // Example: params with no "_o" give a null origin, which fails this check and sends
            // the event to the fallback listener. If the chosen listener is unset, the event is
            // dropped without any error.
            if ("clx".equals(origin)) {
                EventReceiver listener = this.crashlyticsListener;
                if (listener != null) {
                    listener.onEvent(params, name);
                }
            } else {
                EventReceiver listener = fallbackListener;
                if (listener != null) {
                    listener.onEvent(params, name);
                }
            }
        }
    }
}
