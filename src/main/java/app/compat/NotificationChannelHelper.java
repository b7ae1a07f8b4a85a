/*
 * Static helpers for the notification channel with id "Push notification": one looks that channel
 * up in a NotificationManager, the other sets an empty description on a channel.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelHelper {
    public static NotificationChannel getPushChannel(NotificationManager manager) {
        return manager.getNotificationChannel("Push notification");
    }

    public static void clearChannelDescription(NotificationChannel channel) {
        channel.setDescription("");
    }
}
