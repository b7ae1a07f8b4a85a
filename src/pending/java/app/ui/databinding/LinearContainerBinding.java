package app.ui.databinding;

import app.databinding.DataBindingBase;

import android.view.View;
import android.widget.LinearLayout;

public abstract class LinearContainerBinding extends DataBindingBase {

    public final LinearLayout rootLayout;

    public LinearContainerBinding(Object bindingComponent, View root, LinearLayout linearLayout) {
        // The base takes root first, then 0, then the component, which is not this constructor's
        // order.
        super(root, 0, bindingComponent);
        this.rootLayout = linearLayout;
    }
}
