package app.databinding2;

import android.view.View;
import android.widget.EditText;

/**
 * Base with no included binding; it passes 0 to super, as ImageTextBaseBinding does.
 */
public abstract class EditTextBaseBinding extends M1.g_2 {
    public final EditText editText;

    public EditTextBaseBinding(Object bindingComponent, View root, EditText editText) {
        super(root, 0, bindingComponent);
        this.editText = editText;
    }
}
