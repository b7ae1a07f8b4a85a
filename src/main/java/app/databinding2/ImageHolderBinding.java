/*
 * Abstract binding exposing one ImageView and registering no observable local fields with its base
 * class.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

public abstract class ImageHolderBinding extends androidx.databinding.ViewDataBinding  {
    public final ImageView icon;

    public ImageHolderBinding(Object component, View root, ImageView icon) {
        super(component, root, 0);
        this.icon = icon;
    }
}
