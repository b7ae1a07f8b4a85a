/*
 * Sets the playback type code on a playback-metrics builder.
 */
package app.telemetry;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackTypeSetter {
    public static void apply(PlaybackMetrics.Builder builder, int playbackType) {
        builder.setPlaybackType(playbackType);
    }
}
