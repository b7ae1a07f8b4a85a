/*
 * Holds one included item binding under two names and builds instances without a generated
 * mapping. inflate() inflates sheet_item_holder and passes the root to bind(). bind() finds the
 * content view, binds it as an ItemTextBindingBase and wraps it in an anonymous subclass whose
 * binding methods do nothing.
 */
package app.databinding2;

import android.view.View;

public abstract class SheetItemHolderBinding extends androidx.databinding.ViewDataBinding  {
    public static final int DEFAULT_VALUE;
    public final ItemTextBindingBase content;
    /** The included item under the name the lower sheet reads. */
    public final ItemTextBindingBase mainMapLowerSheetItem;

    static {
        // Assigned in a static block, so it is not a compile-time constant and is not inlined into
        // other classes.
        DEFAULT_VALUE = 0;
    }

    public SheetItemHolderBinding(Object component, View root, ItemTextBindingBase content) {
        super(component, root, 1);
        this.content = content;
        // Both fields hold the same binding object.
        this.mainMapLowerSheetItem = content;
    }

    /** Inflates sheet_item_holder and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static SheetItemHolderBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SheetItemHolderBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only uses parent for layout params; the next line
        // attaches the root when asked and a parent exists.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.sheet_item_holder, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated sheet_item_holder; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static SheetItemHolderBinding bind(@androidx.annotation.NonNull android.view.View root) {
        return new SheetItemHolderBinding(
                null,
                root,
                app.databinding2.ItemTextBindingBase.bind(app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.content))) {
            // No-op overrides: the returned binding never schedules or runs bindings, and
            // setVariable() returns false for any id.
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
