/*
 * Builds notification channels at default importance. They come either from a given id and name
 * or, in the no-argument form, from a fixed id and a name read from the app's string resources.
 */
package app.location4;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.app.ConsumerItrafficApp;

public final class NotificationChannelFactory {

   public static NotificationChannel create(String channelId, String channelName) {
        NotificationChannel result = new NotificationChannel(channelId,  channelName, NotificationManager.IMPORTANCE_DEFAULT);
        return result;
    }

    /**
     * The background voice guidance channel; its id is the one BackgroundAudioService's
     * notification names.
     */
    public static NotificationChannel create() {
        return create("background_voice_guidance", ConsumerItrafficApp.getContext().getString(R.string.background_audio_title));
    }
}
