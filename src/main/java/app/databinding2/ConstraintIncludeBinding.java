/*
 * Gives typed access to the views of an inflated constraint_include layout: a nested
 * SearchBoxLayoutBinding and a ConstraintLayout that is also exposed under a second field name.
 * inflate() passes the parent only for layout params and attaches the root only on request. bind()
 * looks up both views by id and returns an anonymous subclass whose data binding methods do
 * nothing.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;


public abstract class ConstraintIncludeBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Constant 0, set once in the static initializer.
     */
    public static final int INDEX;
    public final SearchBoxLayoutBinding includedBinding;
    public final ConstraintLayout container;
    /** The menu host under the name the stadium map reads. */
    public final ConstraintLayout lowerMenuChild;

    static {
        INDEX = 0;
    }

    public ConstraintIncludeBinding(Object bindingComponent, View root, SearchBoxLayoutBinding includedBinding, ConstraintLayout container) {
        // Local field count 0: this base observes nothing itself.
        super(bindingComponent, root, 0);
        this.includedBinding = includedBinding;
        this.container = container;
        // Both fields refer to the same ConstraintLayout object, so a change made through either
        // name is seen through the other.
        this.lowerMenuChild = container;
    }

    /** Inflates constraint_include and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static ConstraintIncludeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ConstraintIncludeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing parent with attaching off gives the root layout params made for parent.
        // Attachment happens on the next line, and only when attachToParent is true and parent is
        // non-null.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.constraint_include, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated constraint_include; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static ConstraintIncludeBinding bind(@androidx.annotation.NonNull android.view.View root) {
        return new ConstraintIncludeBinding(
                null,
                root,
                app.databinding2.SearchBoxLayoutBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.includedBinding)),
                (ConstraintLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.container)) {
            @Override
            protected void executeBindings() {
            }

            @Override
            public void invalidateAll() {
            }

            @Override
            public boolean hasPendingBindings() {
                // Always false, so callers waiting on pending bindings go ahead at once.
                return false;
            }

            @Override
            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
            }

            @Override
            public boolean setVariable(int variableId, Object variable) {
                return false;
            }
        };
    }
}
