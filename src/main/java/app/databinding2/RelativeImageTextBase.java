/*
 * Abstract binding base for a RelativeLayout holding an ImageView and a TextView.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeImageTextBase extends ViewDataBinding {
    public static final int includeIndex;

    static {
        includeIndex = 0;
    }

    public final ImageView imageView;
    public final RelativeLayout rootLayout;
    public final TextView textView;
    /** The text under the name the hotspot list reads. */
    public final TextView titleView;

    /**
     * Stores the views unchanged; textView and titleView end up as the same object, so a change
     * made through one shows through the other.
     */
    public RelativeImageTextBase(Object _bindingComponent, View _root, RelativeLayout rootLayout,
                                 ImageView imageView, TextView textView) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.titleView = textView;
    }
}
