/*
 * Opens MainActivity when it receives a broadcast whose action is VoiceAlertsForegroundService and
 * whose IS_MAIN_ACTION extra is true; any other broadcast is ignored.
 */
package com.zendanex.itraffic.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zendanex.itraffic.modules.main.activity.MainActivity;

public class AndroidAutoForegroundServiceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // IS_MAIN_ACTION defaults to false, so an intent without that extra does nothing.
        if ("VoiceAlertsForegroundService".equals(intent.getAction())
                && intent.getBooleanExtra("IS_MAIN_ACTION", false)) {
            // NEW_TASK is required to start an activity from a non-activity context, and
            // SINGLE_TOP reuses MainActivity when it is already on top instead of stacking a copy.
            final Intent showLocationSettingsScreenIntent =
                    new Intent(context, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.getApplicationContext().startActivity(showLocationSettingsScreenIntent);
        }
    }
}
