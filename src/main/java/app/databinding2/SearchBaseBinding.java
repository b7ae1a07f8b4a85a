/*
 * Holds a recycler view, a divider view, an included EditProgressBaseBinding and a title text view
 * for subclasses. It passes a local field count of 1 to ViewDataBinding and exposes a constant
 * INDEX fixed at 0.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int INDEX;
    public final RecyclerView recyclerView;
    public final View divider;
    public final EditProgressBaseBinding includedBinding;
    public final TextView titleView;

    static {
        INDEX = 0;
    }

    public SearchBaseBinding(Object bindingComponent, View root, RecyclerView recyclerView, View divider, EditProgressBaseBinding includedBinding, TextView titleView) {
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.includedBinding = includedBinding;
        this.titleView = titleView;
    }
}
