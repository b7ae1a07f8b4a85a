/*
 * Holds an included SearchBoxLayoutBinding, a recycler view, a switch, a title text view and a
 * card view for subclasses. It passes a local field count of 1 to ViewDataBinding and stores each
 * argument in its matching field.
 */
package app.databinding2;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SwitchCardBaseBinding extends androidx.databinding.ViewDataBinding {
    public final SearchBoxLayoutBinding includedBinding;
    public final RecyclerView recyclerView;
    public final Switch switchView;
    public final TextView titleView;
    public final CardView cardView;

    public SwitchCardBaseBinding(Object bindingComponent, View root, SearchBoxLayoutBinding includedBinding, RecyclerView recyclerView, Switch switchView, TextView titleView, CardView cardView) {
        super(bindingComponent, root, 1);
        this.includedBinding = includedBinding;
        this.recyclerView = recyclerView;
        this.switchView = switchView;
        this.titleView = titleView;
        this.cardView = cardView;
    }
}
