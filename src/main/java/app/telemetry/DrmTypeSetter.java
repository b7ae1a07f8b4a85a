/*
 * Writes the given DRM type code into a playback-metrics builder.
 */
package app.telemetry;

import android.media.metrics.PlaybackMetrics;

public final class DrmTypeSetter {
    public static void apply(PlaybackMetrics.Builder builder, int drmType) {
        builder.setDrmType(drmType);
    }
}
