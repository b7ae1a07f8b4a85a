/*
 * Abstract binding holding typed references to a card's button, card view, icon, two panels and
 * two texts; subclasses supply the views and the rebind logic.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public abstract class ButtonCardBinding extends androidx.databinding.ViewDataBinding {

    public final Button                 actionButton;

    public final MaterialCardView       full;

    public final ImageView              iconView;

    public final ConstraintLayout       compactPanel;

    public final ConstraintLayout       wizardPanel;

    public final TextView               subtitleText;

    public final TextView               titleText;

    public ButtonCardBinding(
            final Object bindingComponent,
            final View view,
            final ImageView iconView,
            final ConstraintLayout contentLayout,
            final MaterialCardView cardView,
            final ConstraintLayout footerLayout,
            final Button actionButton,
            final TextView titleText,
            final TextView subtitleText
    ) {
        // The 0 tells ViewDataBinding to track no observable local fields.
        super(bindingComponent, view, 0);
        this.iconView = iconView;
        // Parameter and field names differ: contentLayout is stored as compactPanel, cardView as
        // full and footerLayout as wizardPanel, so callers must follow the parameter order.
        this.compactPanel = contentLayout;
        this.full = cardView;
        this.wizardPanel = footerLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
