/*
 * Holds the views of a menu row as final fields: a FrameLayout, and a ConstraintLayout kept as
 * menuButtonContainer. The binding observes no fields, since 0 goes to ViewDataBinding.
 */
package app.ui.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class FrameConstraintBinding extends ViewDataBinding {

    public final android.widget.FrameLayout frameLayout;

    public final androidx.constraintlayout.widget.ConstraintLayout menuButtonContainer;

    public FrameConstraintBinding(Object bindingComponent, View root, android.widget.FrameLayout frameLayout, androidx.constraintlayout.widget.ConstraintLayout constraintLayout) {
        super(bindingComponent, root, 0);
        this.frameLayout = frameLayout;
        this.menuButtonContainer = constraintLayout;
    }
}
