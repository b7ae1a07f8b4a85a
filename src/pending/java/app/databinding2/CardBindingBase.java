package app.databinding2;

import android.view.View;

import androidx.cardview.widget.CardView;

import M1.g_2;

/**
 * CardView Base Binding
 */
public abstract class CardBindingBase extends g_2 {
    public final CardView cardView;

    /**
     * Super takes the root first and the binding component last, the reverse of this constructor's
     * order.
     */
    public CardBindingBase(Object _bindingComponent, View _root, CardView cardView) {
        super(_root, 0, _bindingComponent);
        this.cardView = cardView;
    }
}
