/*
 * Pairs a LinearLayout root with one label TextView for view binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearLabelAltBinding implements ViewBinding {

    public final LinearLayout rootLayout;

    public final TextView label;

    public LinearLabelAltBinding(LinearLayout rootLayout, TextView label) {
        this.rootLayout = rootLayout;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        // Returns the LinearLayout passed in; the label is reached through its own field.
        return rootLayout;
    }
}
