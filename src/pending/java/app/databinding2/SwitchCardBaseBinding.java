package app.databinding2;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holding the included action bar binding plus a switch card and list. Like the other
 * one-include bases, it passes 1 to super.
 */
public abstract class SwitchCardBaseBinding extends M1.g_2 {
    public final ActionBarBinding includedBinding;
    public final RecyclerView recyclerView;
    public final Switch switchView;
    public final TextView titleView;
    public final CardView cardView;

    public SwitchCardBaseBinding(Object bindingComponent, View root, ActionBarBinding includedBinding, RecyclerView recyclerView, Switch switchView, TextView titleView, CardView cardView) {
        super(root, 1, bindingComponent);
        this.includedBinding = includedBinding;
        this.recyclerView = recyclerView;
        this.switchView = switchView;
        this.titleView = titleView;
        this.cardView = cardView;
    }
}
