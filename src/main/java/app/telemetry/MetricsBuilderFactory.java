/*
 * Creates a fresh, empty playback-metrics builder for the setter helpers to fill.
 */
package app.telemetry;

import android.media.metrics.PlaybackMetrics;

public final class MetricsBuilderFactory {
    public static PlaybackMetrics.Builder create() {
        return new PlaybackMetrics.Builder();
    }
}
