/*
 * Wraps an inflated action_bar_base layout whose only bound piece is a nested
 * SearchBoxLayoutBinding. inflate() inflates the layout and attaches it only when asked, then
 * bind() hands the root to an anonymous subclass whose overrides do nothing. That subclass accepts
 * no variables, never reports pending work and changes no view on rebind, so the object serves
 * only as typed access to includedBinding.
 */
package app.databinding2;

import android.view.View;

public abstract class ActionBarBaseBinding extends androidx.databinding.ViewDataBinding {
    public final SearchBoxLayoutBinding includedBinding;

    public ActionBarBaseBinding(Object bindingComponent, View root, SearchBoxLayoutBinding includedBinding) {
        super(bindingComponent, root, 1);
        this.includedBinding = includedBinding;
    }

    /** Inflates action_bar_base and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static ActionBarBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActionBarBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater but attaching is left to the next line, so the root gets
        // layout params made for parent. When attachToParent is true and parent is null, the root
        // comes back unattached.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.action_bar_base, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated action_bar_base; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static ActionBarBaseBinding bind(@androidx.annotation.NonNull android.view.View root) {
        return new ActionBarBaseBinding(
                null,
                root,
                app.databinding2.SearchBoxLayoutBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.includedBinding))) {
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
