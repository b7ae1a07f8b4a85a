/*
 * Holds two one-call helpers: one marks a job builder as expedited, and the other stores a
 * dropped-video-frame count on a playback-metrics builder.
 */
package app.telemetry;

import android.app.job.JobInfo;
import android.media.metrics.PlaybackMetrics;

public final class JobAndFrameSetter {
    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void applyVideoFramesDropped(PlaybackMetrics.Builder builder, int framesDropped) {
        builder.setVideoFramesDropped(framesDropped);
    }
}
