/*
 * Holds an included SearchBoxLayoutBinding and a RecyclerView for subclasses, passing a local
 * field count of 1 to ViewDataBinding. Subclasses add the dirty tracking and the slot mapping.
 */
package app.databinding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerIncludeBinding extends androidx.databinding.ViewDataBinding {
    public final SearchBoxLayoutBinding includedBinding;
    public final RecyclerView recyclerView;

    public RecyclerIncludeBinding(Object bindingComponent, View root, SearchBoxLayoutBinding includedBinding, RecyclerView recyclerView) {
        super(bindingComponent, root, 1);
        this.includedBinding = includedBinding;
        this.recyclerView = recyclerView;
    }
}
