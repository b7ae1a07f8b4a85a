/*
 * Runs the voice-alert foreground notification by supplying the channel, notification id, icon,
 * texts, click target, action receiver and a 3-second interval to
 * BaseForegroundTextUpdateLocationService. A static flag records whether the service is started
 * and is read and written through isServiceStarted and setServiceStarted. When a SpeedCameraEvent
 * arrives on the main thread, the notification text switches to the camera-detected string and a
 * ServiceStatusTask for this service is scheduled after the same 3-second delay, replacing any
 * task still pending from an earlier event.
 */
package com.zendanex.itraffic.location;

import app.alerts.ServiceStatusTask;

import android.app.PendingIntent;
import android.content.Intent;

import app.location4.BaseForegroundTextUpdateLocationService;

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.modules.main.activity.MainActivity;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import camera.SpeedCameraEvent;

public class VoiceAlertsForegroundService extends BaseForegroundTextUpdateLocationService {

    /**
     * Three seconds, used both as the base class interval and as the delay before the scheduled
     * status task runs.
     */
    public static final long alertDelayMillis = TimeUnit.SECONDS.toMillis(3);

    /**
     * Static, so the started state is shared across service instances and readable by code holding
     * no service reference.
     */
    public static boolean voiceAlertsActive = false;

    /**
     * Holds the timer for the one pending status task; replaced on every camera event.
     */
    public Timer resetTimer;

    @Override
    public final Class getActionReceiverClass() {
        return VoiceAlertsForegroundServiceBroadcastReceiver.class;
    }

    @Override
    public final PendingIntent getContentIntent() {
        final Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("SHOW_CAMERA_SETTINGS_SCREEN", "CAMERA_SETTINGS_SCREEN");

        // Request code 1989 identifies this PendingIntent; FLAG_IMMUTABLE keeps its extra from
        // being altered by whoever fires it and is required on recent Android versions.
        return PendingIntent.getActivity(this, 1989, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public final long getInterval() {
        return alertDelayMillis;
    }

    @Override
    public final String getChannelId() {
        return "speed_camera_channel";
    }

    @Override
    public final String getChannelName() {
        return "Speed Camera";
    }

    @Override
    public final int getNotificationId() {
        return 1;
    }

    @Override
    public final int getSmallIcon() {
        return R.drawable.ic_camera_white;
    }

    @Override
    public final String getTickerText() {
        return getString(R.string.voice_alerts_active_text);
    }

    @Override
    public final boolean isServiceStarted() {
        return voiceAlertsActive;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void seldaBexEventReceived(final SpeedCameraEvent event) {
        if (resetTimer != null) {
            resetTimer.cancel();
            resetTimer = null;
        }

        // contentText is inherited state, and refreshNotification(true) is called after setting it
        // so the notification shows the new text.
        contentText = getString(R.string.camera_detected_text);
        refreshNotification(true);

        resetTimer = new Timer();
        resetTimer.schedule(new ServiceStatusTask(this), alertDelayMillis);
    }

    @Override
    public final void setServiceStarted(final boolean started) {
        voiceAlertsActive = started;
    }

    @Override
    public final String loadContentText() {
        return getString(R.string.voice_alerts_content_text);
    }

    @Override
    public final String loadContentTitle() {
        return getString(R.string.voice_alerts_title);
    }
}
