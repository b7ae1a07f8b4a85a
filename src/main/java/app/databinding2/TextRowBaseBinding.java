/*
 * Abstract binding for a row with two TextViews and a RelativeLayout, each also exposed under a
 * second name, with no local fields registered.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class TextRowBaseBinding extends androidx.databinding.ViewDataBinding  {
    public final TextView title;
    public final RelativeLayout container;
    public final TextView subtitle;
    /** The row's parts under the names the route preview reads: distance on top, time below. */
    public final TextView distance;
    public final RelativeLayout routeContent;
    public final TextView time;

    public TextRowBaseBinding(Object component, View root, TextView title, RelativeLayout container, TextView subtitle) {
        super(component, root, 0);
        this.title = title;
        this.container = container;
        this.subtitle = subtitle;
        // distance, routeContent and time are the same objects as title, container and subtitle,
        // in that order.
        this.distance = title;
        this.routeContent = container;
        this.time = subtitle;
    }
}
