/*
 * Turns off the notification light on a channel, which createChannel does before registering it.
 */
package app.location4;

import android.app.NotificationChannel;

public final class NotificationChannelLightsHelper {

    public static void disableLights(NotificationChannel channel) {
        channel.enableLights(  false);
    }
}
