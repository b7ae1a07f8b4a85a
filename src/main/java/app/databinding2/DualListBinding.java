/*
 * Abstract binding for dual_list holding two RecyclerViews, topList and bottomList, with static
 * inflate() and bind() factories. bind() finds both lists by id and returns an anonymous subclass
 * with empty hooks. The result holds references only: it has no variables, ignores invalidation
 * and never reports pending bindings.
 */
package app.databinding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DualListBinding extends androidx.databinding.ViewDataBinding {

    public final RecyclerView           bottomList;

    public final RecyclerView           topList;

    public DualListBinding(
            final Object bindingComponent,
            final View view,
            final RecyclerView topList,
            final RecyclerView bottomList
    ) {
        // Zero observable local fields.
        super(bindingComponent, view, 0);
        // The constructor takes the top list before the bottom one, the reverse of the field
        // declarations; bind() passes them in that order.
        this.topList = topList;
        this.bottomList = bottomList;
    }

    /** Inflates dual_list and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static DualListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DualListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching still sizes the root from the parent's
        // layout params.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.dual_list, parent, false);
        // Attaching happens here and only when a parent exists, so inflate(inflater) returns a
        // detached root.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated dual_list; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static DualListBinding bind(@androidx.annotation.NonNull android.view.View root) {
        return new DualListBinding(
                null,
                root,
                (RecyclerView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.topList),
                (RecyclerView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.bottomList)) {
            @Override
            protected void executeBindings() {
            }

            @Override
            public void invalidateAll() {
            }

            @Override
            public boolean hasPendingBindings() {
                // No pending state, so executePendingBindings() does nothing.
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
