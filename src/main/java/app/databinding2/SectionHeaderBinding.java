/*
 * Abstract binding for section_header holding one headerText view, with inflate() and bind()
 * factories. bind() finds the text by id and returns an anonymous subclass whose hooks do nothing,
 * so the result never schedules or runs bindings. NestedHeaderBinding.bind() uses it for its
 * header include, and SimpleHeaderBinding is the subclass that keeps a dirty flag.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

public abstract class SectionHeaderBinding extends androidx.databinding.ViewDataBinding {

    public final TextView               headerText;

    public SectionHeaderBinding(
            final Object bindingComponent,
            final View view,
            final TextView headerText
    ) {
        // No observable local fields.
        super(bindingComponent, view, 0);
        this.headerText = headerText;
    }

    /** Inflates section_header and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static SectionHeaderBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SectionHeaderBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching follows on the next line.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.section_header, parent, false);
        // A null parent leaves the root detached whatever attachToParent says.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated section_header; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static SectionHeaderBinding bind(@androidx.annotation.NonNull android.view.View root) {
        return new SectionHeaderBinding(
                null,
                root,
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.headerText)) {
            @Override
            protected void executeBindings() {
            }

            // Invalidation is ignored, so no rebind is requested.
            @Override
            public void invalidateAll() {
            }

            @Override
            public boolean hasPendingBindings() {
                // Nothing is pending, so executePendingBindings() exits early.
                return false;
            }

            @Override
            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
            }

            @Override
            public boolean setVariable(int variableId, Object variable) {
                // False marks any variable id as unknown.
                return false;
            }
        };
    }
}
