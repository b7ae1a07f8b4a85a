/*
 * Abstract binding for sheet content: an included action bar binding, a content ConstraintLayout,
 * a footer ConstraintLayout and a divider view, with one local field registered with the base
 * class.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class SheetContentBinding extends androidx.databinding.ViewDataBinding  {
    public final SearchBoxLayoutBinding actionBar;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final ConstraintLayout footerLayout;

    public SheetContentBinding(Object component, View root, SearchBoxLayoutBinding actionBar, ConstraintLayout contentLayout, View divider, ConstraintLayout footerLayout) {
        super(component, root, 1);
        this.actionBar = actionBar;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.footerLayout = footerLayout;
    }
}
