/*
 * Holds one label TextView under two names and builds instances directly. inflate() inflates
 * text_item and passes the root to bind(). bind() finds the label by id and wraps it in an
 * anonymous subclass with no-op binding methods.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

public abstract class TextItemBinding extends androidx.databinding.ViewDataBinding  {
    public final TextView label;
    /** The label under the name the attraction cells read. */
    public final TextView nameText;

    public TextItemBinding(Object component, View root, TextView label) {
        // Zero local fields are registered, so nothing observable is tracked.
        super(component, root, 0);
        this.label = label;
        // nameText is the same TextView as label.
        this.nameText = label;
    }

    /** Inflates text_item and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static TextItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // No parent: the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TextItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent only supplies layout params; the next line attaches the
        // root when asked and a parent exists.
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.text_item, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated text_item; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static TextItemBinding bind(@androidx.annotation.NonNull android.view.View root) {
        return new TextItemBinding(
                null,
                root,
                (TextView) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.label)) {
            // The anonymous subclass never has pending bindings, and setVariable() returns false
            // for any id.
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
