/*
 * Gives typed access to the two views of the compose_container layout, a ConstraintLayout and a
 * ComposeView. A caller uses either inflate overload, which inflates the layout, optionally adds
 * the root to a parent and hands it to bind. bind looks up both views by id through
 * BindingViews.find and wraps them in an anonymous subclass. That subclass has no variables or
 * observed fields, so the object only holds the view references of one inflated root.
 */
package app.ui.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ComposeContainerBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final ComposeView composeView;

    /**
     * The 0 tells ViewDataBinding that this binding observes no fields.
     */
    public ComposeContainerBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, ComposeView composeView) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.composeView = composeView;
    }

    /** Inflates compose_container and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static ComposeContainerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With a null parent the inflater has no parent from which to build layout params for the
        // root.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ComposeContainerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root instead of
        // the parent, which is what bind needs.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.compose_container, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated compose_container; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static ComposeContainerBinding bind(@androidx.annotation.NonNull android.view.View root) {
        return new ComposeContainerBinding(
                null,
                root,
                (ConstraintLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.rootLayout),
                (ComposeView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.composeView)) {
            @Override
            protected void executeBindings() {
            }

            @Override
            public void invalidateAll() {
            }

            @Override
            public boolean hasPendingBindings() {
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
