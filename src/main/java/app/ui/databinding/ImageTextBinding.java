/*
 * Holds the icon, title and subtitle views of an image-and-text row as final fields. The
 * constructor takes the binding component last and passes it first to ViewDataBinding, with 0
 * observed fields.
 */
package app.ui.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class ImageTextBinding extends ViewDataBinding {

    public final android.widget.ImageView iconImage;

    public final android.widget.TextView titleText;

    public final android.widget.TextView subtitleText;

    public ImageTextBinding(View root, android.widget.ImageView iconImage, android.widget.TextView titleText, android.widget.TextView subtitleText, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
