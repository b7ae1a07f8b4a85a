/*
 * Abstract binding holding a card's title, image, icon, caption, date and the CardView itself;
 * subclasses supply the views and the rebind logic.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public abstract class PhotoCardBinding extends androidx.databinding.ViewDataBinding {

    public final TextView               dateView;

    public final TextView               captionView;

    public final ImageView              imageView;

    public final ImageView              iconView;

    public final TextView               titleView;

    public final CardView               cardView;

    public PhotoCardBinding(
            final Object bindingComponent,
            final View view,
            final TextView titleView,
            final ImageView imageView,
            final ImageView iconView,
            final TextView captionView,
            final TextView dateView,
            final CardView cardView
    ) {
        // No observable local fields are tracked.
        super(bindingComponent, view, 0);
        // The parameters run title, image, icon, caption, date, card, unlike the field
        // declarations; GridCardBinding passes its views in this order.
        this.titleView = titleView;
        this.imageView = imageView;
        this.iconView = iconView;
        this.captionView = captionView;
        this.dateView = dateView;
        this.cardView = cardView;
    }
}
