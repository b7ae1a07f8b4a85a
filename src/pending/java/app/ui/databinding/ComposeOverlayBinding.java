package app.ui.databinding;

import app.databinding.DataBindingBase;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ComposeOverlayBinding extends DataBindingBase {

    public final ConstraintLayout rootLayout;

    public final ComposeView composeView;

    /**
     * Same shape as ComposeContainerBinding: a root layout and a compose view, stored as given.
     */
    public ComposeOverlayBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, ComposeView composeView) {
        super(root, 0, bindingComponent);
        this.rootLayout = rootLayout;
        this.composeView = composeView;
    }
}
