/*
 * Window insets listener that pads a view by the left, right and bottom insets of the requested
 * types, keeps the top padding at zero, and reports the insets as consumed.
 */
package app.map.ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.zendanex.itraffic.ui.activities.WebViewBasedActivity;

public final class InitCallbacks implements OnApplyWindowInsetsListener {

    public final int kind;

    public InitCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int i = WebViewBasedActivity.NONE;
        Insets insets = windowInsets.getInsets(7);
        view.setPadding(insets.left, 0, insets.right, insets.bottom);
        // Returning CONSUMED means child views receive no further insets from this dispatch.
        return WindowInsetsCompat.CONSUMED;
    }
}
