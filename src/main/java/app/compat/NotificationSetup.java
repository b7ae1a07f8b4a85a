/*
 * Static wrappers over Android notification and color APIs: build a ColorSpace.Rgb from a name,
 * primaries, white point and transfer parameters, tag a Notification.Builder with the "Push
 * notification" channel id, and silence a channel by clearing its sound.
 */
package app.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.graphics.ColorSpace;

public final class NotificationSetup {
    public static ColorSpace.Rgb createRgbColorSpace(
            String name,
            float[] primaries,
            float[] whitePoint,
            ColorSpace.Rgb.TransferParameters transferParameters) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, transferParameters);
    }

    public static void applyPushChannelId(Notification.Builder builder) {
        builder.setChannelId("Push notification");
    }

    public static void disableChannelSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }
}
