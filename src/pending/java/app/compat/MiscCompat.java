/*
 * Static wrappers over Android APIs: create the "Push notification" channel using that string as
 * both id and visible name, build a ColorSpace.Rgb from custom transfer functions and a value
 * range, set StaticLayout justification, and mark a view important for autofill.
 */
package app.compat;

import android.app.NotificationChannel;
import android.graphics.ColorSpace;
import android.text.StaticLayout;
import android.view.View;

import t0.Z_2;
import t0.a0_2;

public final class MiscCompat {
    public static NotificationChannel createPushChannel() {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT.
        return new NotificationChannel("Push notification", "Push notification", 3);
    }

    public static ColorSpace.Rgb createRgbColorSpaceWithTransfer(
            String name,
            float[] primaries,
            float[] whitePoint,
            Z_2 oetf,
            a0_2 eotf,
            float min,
            float max) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf, min, max);
    }

    public static void setJustificationMode(StaticLayout.Builder builder, int mode) {
        builder.setJustificationMode(mode);
    }

    public static void markImportantForAutofill(View view) {
        view.setImportantForAutofill(1);
    }
}
