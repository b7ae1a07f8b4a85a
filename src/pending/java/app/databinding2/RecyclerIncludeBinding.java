package app.databinding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a layout with one included action bar binding and a RecyclerView. Like the other
 * one-include bases, it passes 1 to super.
 */
public abstract class RecyclerIncludeBinding extends M1.g_2 {
    public final ActionBarBinding includedBinding;
    public final RecyclerView recyclerView;

    public RecyclerIncludeBinding(Object bindingComponent, View root, ActionBarBinding includedBinding, RecyclerView recyclerView) {
        super(root, 1, bindingComponent);
        this.includedBinding = includedBinding;
        this.recyclerView = recyclerView;
    }
}
