/*
 * Stores the media duration in milliseconds on a playback-metrics builder that the caller goes on
 * building.
 */
package app.telemetry;

import android.media.metrics.PlaybackMetrics;

public final class MediaDurationSetter {
    public static void apply(PlaybackMetrics.Builder builder, long durationMillis) {
        builder.setMediaDurationMillis(durationMillis);
    }
}
