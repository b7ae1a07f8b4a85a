package app.ui.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Keeps the list view as given. The base receives root, 0 and the component, in that order.
     */
    public RecyclerListBinding(Object bindingComponent, View root, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }
}
