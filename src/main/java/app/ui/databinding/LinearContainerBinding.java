/*
 * Holds a LinearLayout as rootLayout; the constructor receives it as linearLayout and passes 0
 * observed fields to ViewDataBinding.
 */
package app.ui.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class LinearContainerBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public LinearContainerBinding(Object bindingComponent, View root, LinearLayout linearLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = linearLayout;
    }
}
