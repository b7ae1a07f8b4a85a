package app.databinding2;

import android.view.View;

public abstract class SheetHolderBinding extends M1.g_2  {
    public final ActionBarBinding content;

    public SheetHolderBinding(Object component, View root, ActionBarBinding content) {
        // Passes 1 for its one child binding field, content.
        super(root, 1, component);
        this.content = content;
    }
}
