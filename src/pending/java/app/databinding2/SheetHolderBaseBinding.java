package app.databinding2;

import android.view.View;

public abstract class SheetHolderBaseBinding extends M1.g_2  {
    public final ItemTextBindingBase content;

    public SheetHolderBaseBinding(Object component, View root, ItemTextBindingBase content) {
        // Passes 1 for its one child binding field, content.
        super(root, 1, component);
        this.content = content;
    }
}
