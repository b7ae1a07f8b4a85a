/*
 * Abstract data binding base that holds a layout's CardView and leaves all binding logic to
 * subclasses.
 */
package app.databinding2;

import android.view.View;

import androidx.cardview.widget.CardView;

import androidx.databinding.ViewDataBinding;

/**
 * CardView Base Binding
 */
public abstract class CardBindingBase extends ViewDataBinding {
    public final CardView cardView;

    public CardBindingBase(Object _bindingComponent, View _root, CardView cardView) {
        // The 0 tells ViewDataBinding that this binding observes no local fields.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
    }
}
