package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintRootBinding extends androidx.databinding.ViewDataBinding {

    public static final int ID_NONE = 0;
    public final ConstraintLayout       layoutRoot;

    public final View                   dividerView;

    /**
     * layoutRoot comes before dividerView in the parameters.
     */
    public ConstraintRootBinding(
            final Object bindingComponent,
            final View view,
            final ConstraintLayout layoutRoot,
            final View dividerView
    ) {
        // 0 is passed up because neither field is an included binding.
        super(bindingComponent, view, 0);
        this.layoutRoot = layoutRoot;
        this.dividerView = dividerView;
    }
}
