package ui.color;

import androidx.compose.ui.graphics.ColorKt;

import android.content.Context;

/**
 * Resolves color resource IDs to packed color values.
 */
public final class ComposeColorResolver {
    
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final ComposeColorResolver INSTANCE = new ComposeColorResolver();

    /**
     * Resolves a color resource ID against the context's theme.
     */
    public final long resolveColor(Context context, int resId) {
        // Resolves theme-dependent colors; an unknown id throws Resources.NotFoundException.
        int colorInt = context.getResources().getColor(resId, context.getTheme());
        return ColorKt.Color(colorInt);
    }
}
