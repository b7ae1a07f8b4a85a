package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class InfoGridBindingBase extends ViewDataBinding {
    public final ConstraintLayout firstCell;
    public final TextView footerHint;
    public final TextView footerText;
    public final TextView hintText;
    public final TextView labelText;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout secondCell;
    public final TextView titleText;
    public final TextView unitText;
    public final TextView valueText;

    /**
     * Views are matched by position only. Several share a type, so swapping two TextViews or
     * ConstraintLayouts still compiles.
     */
    public InfoGridBindingBase(Object _bindingComponent, View _root, ConstraintLayout rootLayout,
                               TextView titleText, ConstraintLayout firstCell, ConstraintLayout secondCell,
                               TextView valueText, TextView unitText, TextView labelText,
                               TextView hintText, TextView footerText, TextView footerHint) {
        // Super gets the root first and the component last.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.firstCell = firstCell;
        this.secondCell = secondCell;
        this.valueText = valueText;
        this.unitText = unitText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.footerText = footerText;
        this.footerHint = footerHint;
    }
}
