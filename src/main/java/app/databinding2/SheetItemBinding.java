/*
 * Abstract binding whose only content is one included ItemTextBindingBase, with one local field
 * registered.
 */
package app.databinding2;

import android.view.View;

public abstract class SheetItemBinding extends androidx.databinding.ViewDataBinding  {
    public final ItemTextBindingBase content;

    public SheetItemBinding(Object component, View root, ItemTextBindingBase content) {
        super(component, root, 1);
        this.content = content;
    }
}
