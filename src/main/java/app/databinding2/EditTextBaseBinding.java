/*
 * Gives typed access to the single EditText of an inflated edit_text_base layout. inflate() passes
 * the parent only for layout params and adds the root itself when asked. bind() then looks up the
 * EditText by id and wraps it in an anonymous subclass whose binding methods do nothing, so no
 * variable, observer or rebind ever touches the view.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;

public abstract class EditTextBaseBinding extends androidx.databinding.ViewDataBinding {
    public final EditText editText;

    public EditTextBaseBinding(Object bindingComponent, View root, EditText editText) {
        // Local field count 0: nothing is observed.
        super(bindingComponent, root, 0);
        this.editText = editText;
    }

    /** Inflates edit_text_base and binds its views; with attachToParent the root is added to parent. */
    @androidx.annotation.NonNull
    public static EditTextBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static EditTextBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(com.zendanex.itraffic.R.layout.edit_text_base, parent, false);
        // A true attachToParent with a null parent returns the root without attaching it.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    /** Binds the views of an inflated edit_text_base; a missing view throws naming its id. */
    @androidx.annotation.NonNull
    public static EditTextBaseBinding bind(@androidx.annotation.NonNull android.view.View root) {
        return new EditTextBaseBinding(
                null,
                root,
                (EditText) app.databinding2.BindingViews.find(root, com.zendanex.itraffic.R.id.editText)) {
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
                // Returns false for every id, so no variable can be set on this binding.
                return false;
            }
        };
    }
}
