package app.ui.databinding;

import app.databinding.DataBindingBase;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public abstract class ScrollContainerBinding extends DataBindingBase {

    public final ConstraintLayout rootLayout;

    public final NestedScrollView scrollView;

    /**
     * The root layout and scroll view are kept as given. The base gets root, 0 and the component,
     * in that order.
     */
    public ScrollContainerBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, NestedScrollView scrollView) {
        super(root, 0, bindingComponent);
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
    }
}
