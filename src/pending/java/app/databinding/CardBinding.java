package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import M1.g_2;

public abstract class CardBinding extends g_2 {

    public final ImageView iconImage;

    public final TextView subtitleText;

    public final TextView titleText;
    /**
     * Unlike the other bindings here, root comes first and the binding component last.
     */
    public CardBinding(View _root, ImageView iconImage, TextView titleText, TextView subtitleText,
            Object _bindingComponent) {
        super(_root, 0, _bindingComponent);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
