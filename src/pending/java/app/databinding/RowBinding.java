package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import M1.g_2;

public abstract class RowBinding extends g_2 {

    public final RelativeLayout rowLayout;

    public final TextView subtitleText;

    public final TextView titleText;
    /**
     * titleText and subtitleText share a type, so swapping them compiles; the order is title,
     * layout, subtitle.
     */
    public RowBinding(Object _bindingComponent, View _root, TextView titleText,
            RelativeLayout rowLayout, TextView subtitleText) {
        super(_root, 0, _bindingComponent);
        this.titleText = titleText;
        this.rowLayout = rowLayout;
        this.subtitleText = subtitleText;
    }

}
