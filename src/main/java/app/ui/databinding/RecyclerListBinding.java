/*
 * Wraps the RecyclerView of the recycler_list layout. Both inflate overloads inflate that layout
 * and hand the root to bind, which locates the RecyclerView through BindingViews.find. bind
 * returns an anonymous subclass with no variables and nothing to rebind, so callers work through
 * the recyclerView field while the binding hooks do nothing.
 */
package app.ui.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public RecyclerListBinding(Object bindingComponent, View root, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

    /** Inflates recycler_list and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static RecyclerListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Null parent and no attaching, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RecyclerListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root, which bind needs;
        // attaching, when asked, happens on the next line.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.recycler_list, parent, false);
        // Skipped when parent is null, even if attachToParent is true.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated recycler_list; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static RecyclerListBinding bind(@androidx.annotation.NonNull android.view.View root) {
        // The binding component is null; invalidateAll does nothing and hasPendingBindings is
        // always false.
        return new RecyclerListBinding(
                null,
                root,
                (androidx.recyclerview.widget.RecyclerView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.recyclerView)) {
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
