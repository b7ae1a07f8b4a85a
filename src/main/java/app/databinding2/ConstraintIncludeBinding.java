package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;


public abstract class ConstraintIncludeBinding extends androidx.databinding.ViewDataBinding {
    public static final int INDEX;
    /**
     * May be null: CoordinatorBinding passes null when its slot is empty.
     */
    public final SearchBoxLayoutBinding includedBinding;
    public final ConstraintLayout container;

    static {
        // Assigned in a static block, so INDEX is not a compile-time constant and is not inlined
        // into other classes.
        INDEX = 0;
    }

    public ConstraintIncludeBinding(Object bindingComponent, View root, SearchBoxLayoutBinding includedBinding, ConstraintLayout container) {
        super(bindingComponent, root, 0);
        this.includedBinding = includedBinding;
        this.container = container;
    }
}
