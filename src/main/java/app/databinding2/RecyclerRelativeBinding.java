/*
 * Holds a RecyclerView and three layouts of the recycler_relative layout. inflate inflates the
 * layout and passes its root to bind. bind finds each view by id and returns an anonymous subclass
 * whose binding methods do nothing.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerRelativeBinding extends ViewDataBinding {
    public final RelativeLayout relativeLayout;
    public final RecyclerView recycler;
    public final LinearLayout linearLayout;
    public final RelativeLayout bottomLayout;

    /**
     * Assigned by position: recycler first, then relativeLayout, linearLayout and bottomLayout.
     * relativeLayout and bottomLayout are both RelativeLayout, so swapping them compiles but binds
     * the wrong views.
     */
    public RecyclerRelativeBinding(Object obj, View view, RecyclerView recyclerView, RelativeLayout relativeLayout, LinearLayout linearLayout, RelativeLayout bottomLayout) {
        super(obj, view, 0);
        this.recycler = recyclerView;
        this.relativeLayout = relativeLayout;
        this.linearLayout = linearLayout;
        this.bottomLayout = bottomLayout;
    }

    /** Inflates recycler_relative and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static RecyclerRelativeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent, the root comes back unattached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RecyclerRelativeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the new root, not the parent. A given parent
        // still supplies layout params, and addView runs only when attachToParent is true and a
        // parent exists.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.recycler_relative, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated recycler_relative; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static RecyclerRelativeBinding bind(@androidx.annotation.NonNull android.view.View root) {
        // Ids are looked up in the constructor's parameter order, with null as the binding
        // component.
        return new RecyclerRelativeBinding(
                null,
                root,
                (RecyclerView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.recycler),
                (RelativeLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.relativeLayout),
                (LinearLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.linearLayout),
                (RelativeLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.bottomLayout)) {
            // The overrides make this binding inert: nothing is pending, executing or invalidating
            // does nothing, field changes report no change and every variable id is rejected with
            // false.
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
