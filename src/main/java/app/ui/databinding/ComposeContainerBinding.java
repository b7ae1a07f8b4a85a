package app.ui.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ComposeContainerBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final ComposeView composeView;

    /**
     * Stores both views as given. The base constructor sees neither of them, only root, 0 and the
     * component.
     */
    public ComposeContainerBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, ComposeView composeView) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.composeView = composeView;
    }
}
