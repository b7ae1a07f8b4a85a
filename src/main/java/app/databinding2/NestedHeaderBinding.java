/*
 * Abstract binding for nested_header holding a header include's binding plus a title and a
 * subtitle text, with inflate() and bind() factories. inflate() inflates detached, attaches only
 * when asked and a parent exists, and calls bind(). bind() binds the include from the view with id
 * headerInclude through SectionHeaderBinding.bind(), then looks up both texts. It returns an
 * anonymous subclass with empty hooks, so neither level schedules or runs bindings.
 * PersonalizationSectionBinding is the subclass that forwards rebinds to the include.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

public abstract class NestedHeaderBinding extends androidx.databinding.ViewDataBinding {

    public final SectionHeaderBinding   headerInclude;

    public final TextView               subtitleView;

    public final TextView               titleView;

    public NestedHeaderBinding(
            final Object bindingComponent,
            final View view,
            final SectionHeaderBinding headerInclude,
            final TextView titleView,
            final TextView subtitleView
    ) {
        // One observable local field is reserved in the base class.
        super(bindingComponent, view, 1);
        // The parameters run include, title, subtitle, unlike the field declarations; callers must
        // follow the parameters.
        this.headerInclude = headerInclude;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /** Inflates nested_header and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static NestedHeaderBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static NestedHeaderBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.nested_header, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated nested_header; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static NestedHeaderBinding bind(@androidx.annotation.NonNull android.view.View root) {
        // The include is bound before the texts are found, so a missing include view throws first.
        return new NestedHeaderBinding(
                null,
                root,
                app.databinding2.SectionHeaderBinding.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.headerInclude)),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.titleView),
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.subtitleView)) {
            @Override
            protected void executeBindings() {
            }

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
