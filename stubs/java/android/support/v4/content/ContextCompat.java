// Stands in for the pre-AndroidX support library's ContextCompat (not served on Maven Central),
// which material-dialogs 0.9.x calls; AndroidX's ContextCompat does the work.
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return androidx.core.content.ContextCompat.getDrawable(context, id);
    }
}
