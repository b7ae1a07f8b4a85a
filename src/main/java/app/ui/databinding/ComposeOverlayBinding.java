package app.ui.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ComposeOverlayBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final ComposeView composeView;

    /**
     * Same shape as ComposeContainerBinding: a root layout and a compose view, stored as given.
     */
    public ComposeOverlayBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, ComposeView composeView) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.composeView = composeView;
    }
}
