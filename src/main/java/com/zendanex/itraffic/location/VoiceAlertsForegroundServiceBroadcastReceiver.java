/*
 * Opens MainActivity on the camera settings screen when a broadcast carries the
 * VoiceAlertsForegroundService action with IS_MAIN_ACTION set to true, passing the same
 * SHOW_CAMERA_SETTINGS_SCREEN extra that the service's content intent uses.
 */
package com.zendanex.itraffic.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zendanex.itraffic.modules.main.activity.MainActivity;

public class VoiceAlertsForegroundServiceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // getSimpleName yields VoiceAlertsForegroundService, the same action string the Android
        // Auto receiver checks as a literal.
        if (VoiceAlertsForegroundService.class.getSimpleName().equals(intent.getAction())
                && intent.getBooleanExtra("IS_MAIN_ACTION", false)) {
            // The activity is started from the application context, which is why NEW_TASK is
            // needed.
            context.getApplicationContext()
                    .startActivity(
                            new Intent(context, MainActivity.class)
                                    .putExtra("SHOW_CAMERA_SETTINGS_SCREEN", "CAMERA_SETTINGS_SCREEN")
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }
}
