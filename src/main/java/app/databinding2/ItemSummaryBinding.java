package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Abstract holder for five views. Subclasses supply each view by array index in their own
 * constructors.
 */
public abstract class ItemSummaryBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView              thumbnail;

    public final TextView               title;

    public final TextView               subtitle;

    public final ImageView              badge;

    public final TextView               timestamp;

    public ItemSummaryBinding(
            final Object bindingComponent,
            final View view,
            final ImageView thumbnail,
            final TextView title,
            final TextView subtitle,
            final ImageView badge,
            final TextView timestamp
    ) {
        // Passes 0 to the superclass because none of these fields is an included binding.
        super(bindingComponent, view, 0);
        this.thumbnail = thumbnail;
        this.title = title;
        this.subtitle = subtitle;
        this.badge = badge;
        this.timestamp = timestamp;
    }
}
