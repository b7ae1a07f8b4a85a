/*
 * Reads the Android Context from the composition's LocalContext and resolves a color resource into
 * a packed Compose color through ComposeColorResolver.
 */
package ui.color;

import androidx.compose.runtime.Composer;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class ComposeThemeColor {
    public static final long resolveComposeColor(Composer composer, int colorResId) {
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        return ComposeColorResolver.INSTANCE.resolveColor(context, colorResId);
    }
}
