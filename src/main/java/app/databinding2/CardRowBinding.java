/*
 * Abstract binding holding a card row's card, divider, title and two images, plus two fields that
 * alias the card and the right image.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public abstract class CardRowBinding extends androidx.databinding.ViewDataBinding {

    public static final int ID_NONE = 0;

    public final View                   dividerView;

    public final ImageView              leftImage;

    public final ImageView              rightImage;

    public final TextView               titleView;

    public final CardView               cardView;
    /** The selectable row's card and tick under the names the element list reads. */
    public final CardView cellBody;
    public final ImageView tik;

    public CardRowBinding(
            final Object bindingComponent,
            final View view,
            final CardView cardView,
            final View dividerView,
            final TextView titleView,
            final ImageView leftImage,
            final ImageView rightImage
    ) {
        // No observable local fields are tracked.
        super(bindingComponent, view, 0);
        this.cardView = cardView;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        // cellBody and tik hold the same objects as cardView and rightImage rather than extra
        // views, so each pair of names always points at one view.
        this.cellBody = cardView;
        this.tik = rightImage;
    }
}
