/*
 * Whenever insets are applied, sets the stored view's layout height to the bottom navigation-bar
 * inset and returns consumed insets rather than the incoming ones.
 */
package app.insets2;

import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public final class NavigationBarInsetsListener implements View.OnApplyWindowInsetsListener {
    public final View view;

    public NavigationBarInsetsListener(View view) {
        this.view = view;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsets.Type.navigationBars());
        View target = this.view;
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        // With no navigation bar the bottom inset is 0, so the view collapses to zero height.
        layoutParams.height = insets.bottom;
        target.setLayoutParams(layoutParams);
        return WindowInsets.CONSUMED;
    }
}
