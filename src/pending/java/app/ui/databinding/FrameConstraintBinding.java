package app.ui.databinding;

import app.databinding.DataBindingBase;

import android.view.View;

public abstract class FrameConstraintBinding extends DataBindingBase {

    public final android.widget.FrameLayout frameLayout;

    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    /**
     * The frame and constraint views are stored in the order given. The base always gets 0 as its
     * second argument.
     */
    public FrameConstraintBinding(Object bindingComponent, View root, android.widget.FrameLayout frameLayout, androidx.constraintlayout.widget.ConstraintLayout constraintLayout) {
        super(root, 0, bindingComponent);
        this.frameLayout = frameLayout;
        this.constraintLayout = constraintLayout;
    }
}
