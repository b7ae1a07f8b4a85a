/*
 * Whenever insets are applied, sets the stored view's layout height to the top status-bar inset
 * and returns consumed insets rather than the incoming ones.
 */
package app.insets2;

import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public final class StatusBarInsetsListener implements View.OnApplyWindowInsetsListener {
    public final View view;

    public StatusBarInsetsListener(View view) {
        this.view = view;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsets.Type.statusBars());
        // The view given at construction is the one resized, not the view the callback receives,
        // so the listener can sit on one view and size another.
        View target = this.view;
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        layoutParams.height = insets.top;
        target.setLayoutParams(layoutParams);
        return WindowInsets.CONSUMED;
    }
}
