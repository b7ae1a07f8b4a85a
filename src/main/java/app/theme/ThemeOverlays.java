/*
 * Wraps a view's context in a ContextThemeWrapper when its attributes name a theme overlay, then
 * layers any explicit theme attribute on top. The overlay is read using the given default style
 * attribute and resource, while the theme attributes come only from the attribute set.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlays {
    public static final int[] overlayStyleAttrs = {2130969554};
    public static final int[] themeAttrs = {android.R.attr.theme, 2130970061};

    public static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, ThemeOverlays.overlayStyleAttrs, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        // Returning an already-wrapped context that has the same theme stops nested views from
        // stacking identical wrappers.
        boolean alreadyApplied = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == resourceId;
        if (resourceId == 0 || alreadyApplied) {
            return context;
        }
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, resourceId);
        TypedArray themeAttributes = context.obtainStyledAttributes(attrs, ThemeOverlays.themeAttrs);
        int themeId = themeAttributes.getResourceId(0, 0);
        int secondaryThemeId = themeAttributes.getResourceId(1, 0);
        themeAttributes.recycle();
        // android:theme takes precedence over the second theme attribute
        if (themeId == 0) {
            themeId = secondaryThemeId;
        }
        if (themeId != 0) {
            // force=true lets the explicit theme override values the overlay already set. For
            // example, an overlay of 0 returns the context unchanged, while a set overlay with
            // android:theme of 0 uses the second attribute.
            themeWrapper.getTheme().applyStyle(themeId, true);
        }
        return themeWrapper;
    }
}
