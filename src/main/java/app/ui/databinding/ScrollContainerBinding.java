/*
 * Holds a ConstraintLayout and a NestedScrollView as final fields; the constructor sets both once
 * and tells ViewDataBinding it observes 0 fields.
 */
package app.ui.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public abstract class ScrollContainerBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final NestedScrollView scrollView;

    public ScrollContainerBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, NestedScrollView scrollView) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
    }
}
