package app.location4;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelFactory {

   /**
    * Channels start at default importance. Requires API 26, so callers check for Android O first.
    */
   public static NotificationChannel create(String channelId, String channelName) {
        NotificationChannel result = new NotificationChannel(channelId,  channelName, NotificationManager.IMPORTANCE_DEFAULT);
        return result;
    }
}
