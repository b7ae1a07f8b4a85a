package ui.color;

import a0.i_2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class ComposeThemeColor {
    public static final long resolveComposeColor(i_2 composer, int colorResId) {
        // The context comes from the composer, so the color follows that context's current theme.
        Context context = (Context) composer.h(AndroidCompositionLocals_androidKt.b_4);
        return ComposeColorResolver.INSTANCE.resolveColor(context, colorResId);
    }
}
