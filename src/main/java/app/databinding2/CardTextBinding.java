/*
 * Holds a card's title text, body text and card view as final fields, with the first parameter
 * becoming titleText; 0 is passed as the local field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView bodyText;
    public final CardView card;

    public CardTextBinding(Object obj, View view, TextView textView, TextView bodyText, CardView cardView) {
        super(obj, view, 0);
        this.titleText = textView;
        this.bodyText = bodyText;
        this.card = cardView;
    }
}
