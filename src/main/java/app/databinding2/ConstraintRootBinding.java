/*
 * Abstract binding for constraint_root that exposes layoutRoot and dividerView, with static
 * inflate() and bind() factories. inflate() inflates detached, adds the root to the parent itself
 * only when asked, then calls bind(), which looks up both views by id. bind() returns an anonymous
 * subclass whose hooks do nothing. The result never schedules or runs bindings and serves only to
 * hold the view references. ActivitySpecialPoiBinding is a subclass with real flag handling.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintRootBinding extends androidx.databinding.ViewDataBinding {

    public static final int ID_NONE = 0;
    public final ConstraintLayout       layoutRoot;

    public final View                   dividerView;

    public ConstraintRootBinding(
            final Object bindingComponent,
            final View view,
            final ConstraintLayout layoutRoot,
            final View dividerView
    ) {
        super(bindingComponent, view, 0);
        this.layoutRoot = layoutRoot;
        this.dividerView = dividerView;
    }

    /** Inflates constraint_root and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static ConstraintRootBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ConstraintRootBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets its layout params apply to the root without attaching
        // it yet.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.constraint_root, parent, false);
        // A null parent with attachToParent true leaves the root unattached rather than failing.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated constraint_root; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static ConstraintRootBinding bind(@androidx.annotation.NonNull android.view.View root) {
        return new ConstraintRootBinding(
                null,
                root,
                (ConstraintLayout) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.layoutRoot),
                (View) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.dividerView)) {
            @Override
            protected void executeBindings() {
            }

            @Override
            public void invalidateAll() {
            }

            @Override
            public boolean hasPendingBindings() {
                // Always false, so executePendingBindings() returns before executeBindings() is
                // reached.
                return false;
            }

            @Override
            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
            }

            @Override
            public boolean setVariable(int variableId, Object variable) {
                // False reports that the variable id is not recognised.
                return false;
            }
        };
    }
}
