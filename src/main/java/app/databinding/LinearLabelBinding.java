/*
 * View binding for a LinearLayout root that holds a single label TextView.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class LinearLabelBinding implements ViewBinding {

    public final TextView label;

    public final LinearLayout rootLayout;

    public LinearLabelBinding(LinearLayout rootLayout, TextView label) {
        this.rootLayout = rootLayout;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        // Always the layout given to the constructor, since the field is final.
        return rootLayout;
    }
}
