/*
 * Holds a card's icon image and its title and subtitle text, and leaves it to subclasses to decide
 * when the card is rebound.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {

    public final ImageView iconImage;

    public final TextView subtitleText;

    public final TextView titleText;
    public CardBinding(View _root, ImageView iconImage, TextView titleText, TextView subtitleText,
            Object _bindingComponent) {
        // The 0 tells the base class to track no observable fields.
        super(_bindingComponent, _root, 0);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
