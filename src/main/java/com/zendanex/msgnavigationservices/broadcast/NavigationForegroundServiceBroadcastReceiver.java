/*
 * Handles broadcasts from the navigation foreground service's notification. A broadcast whose
 * action is "NavigationForegroundService" either brings ReboundActivity to the front, when it
 * carries IS_MAIN_ACTION, or posts a navigation-ending event to the default EventBus. Other
 * actions are ignored.
 */
package com.zendanex.msgnavigationservices.broadcast;

import app.navigation.EndingReasonEvent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zendanex.msgnavigationservices.events.NavigationExternalEndingReason;
import com.zendanex.msgnavigationservices.ui.ReboundActivity;

import org.greenrobot.eventbus.EventBus;

public class NavigationForegroundServiceBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The constant is placed first in the equals call, so an intent with a null action is
        // ignored rather than throwing.
        if ("NavigationForegroundService".equals(intent.getAction())) {
            // IS_MAIN_ACTION defaults to false, so an intent without the extra takes the
            // ending-event branch.
            if (intent.getBooleanExtra("IS_MAIN_ACTION", false)) {
                Intent reboundIntent = new Intent(context, ReboundActivity.class);
                // A receiver's Context is not an Activity, so Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from it. SINGLE_TOP reuses
                // ReboundActivity when it is already on top instead of stacking a second copy.
                reboundIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(reboundIntent);
            } else {
                int intExtra = intent.getIntExtra("INDEX", -1);

                // Subscribers to EndingReasonEvent on the default bus receive FROM_NOTIFICATION as
                // the reason navigation ended.
                EventBus.getDefault().post(new EndingReasonEvent(NavigationExternalEndingReason.FROM_NOTIFICATION));
            }
        }
    }
}
