/*
 * Contract for analytics: initialisation with a Context, then named events with a parameter map
 * and a long value.
 */
package analytics;

import android.content.Context;

import java.util.Map;

public interface AnalyticsTracker {

    void init2(Context context);

    void logEvent(String event, Map<String, Object> params, long something);
}
