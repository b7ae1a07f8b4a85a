/*
 * Holds a row's layout and its title and subtitle text for the row bindings that add rebinding
 * logic.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RowBinding extends ViewDataBinding {

    public final RelativeLayout rowLayout;

    public final TextView subtitleText;

    public final TextView titleText;
    public RowBinding(Object _bindingComponent, View _root, TextView titleText,
            RelativeLayout rowLayout, TextView subtitleText) {
        // Rows track no observable fields.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.rowLayout = rowLayout;
        this.subtitleText = subtitleText;
    }

}
