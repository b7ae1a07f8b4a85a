package app.databinding2;

import android.view.View;
import android.widget.EditText;

/**
 * Base with no included binding; it passes 0 to super, as ImageTextBaseBinding does.
 */
public abstract class EditTextBaseBinding extends androidx.databinding.ViewDataBinding {
    public final EditText editText;

    public EditTextBaseBinding(Object bindingComponent, View root, EditText editText) {
        super(bindingComponent, root, 0);
        this.editText = editText;
    }
}
