package sound;

import android.content.Context;

import com.zendanex.itraffic.app.ConsumerItrafficApp;
import com.zendanex.msgcommons.soundEngine.SeldaBexSoundType;

import java.util.Locale;

/**
 * The speed-camera alert sounds in res/raw. A sound's file name is the camera kind, the chosen
 * style ("voice" or "sound") and, for Arabic, "_ar": e.g. speed_camera_voice_ar.
 */
public final class SpeedCameraSounds {

    /** The kind of camera the next alert is for. */
    public static SeldaBexSoundType soundType = SeldaBexSoundType.SPEED_CAMERA;
    /** Arabic recordings when the app language is Arabic. */
    public static boolean useArabic;
    /** Camera alerts make a sound. */
    public static boolean enabled = true;

    private SpeedCameraSounds() {
    }

    /** The raw resource of the style [name] for the current camera kind; 0 when the app has none. */
    public static int getRawResourceId(String name) {
        Context context = ConsumerItrafficApp.context;
        String file = soundType.name().toLowerCase(Locale.US) + "_" + name + (useArabic ? "_ar" : "");
        return context.getResources().getIdentifier(file, "raw", context.getPackageName());
    }

    /** Same as getRawResourceId, with "voice" for a missing style. */
    public static int getSoundResource(String name) {
        return getRawResourceId(name == null ? "voice" : name);
    }
}
