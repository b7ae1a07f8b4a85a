// Stands in for the pre-AndroidX support library's ResourcesCompat (not served on Maven Central),
// which material-dialogs 0.9.x calls; AndroidX's ResourcesCompat does the work.
package android.support.v4.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourcesCompat {
    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        return androidx.core.content.res.ResourcesCompat.getDrawable(res, id, theme);
    }
}
