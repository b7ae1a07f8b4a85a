package app.ui.databinding;

import app.databinding.DataBindingBase;

import android.view.View;

public abstract class RecyclerListBinding extends DataBindingBase {

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Keeps the list view as given. The base receives root, 0 and the component, in that order.
     */
    public RecyclerListBinding(Object bindingComponent, View root, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(root, 0, bindingComponent);
        this.recyclerView = recyclerView;
    }
}
