/*
 * Holds the icon, title and subtitle views of a title row as final fields. The binding component,
 * passed last, is moved to the front for ViewDataBinding, and 0 fields are observed.
 */
package app.ui.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class ImageTitleBinding extends ViewDataBinding {

    public final android.widget.ImageView iconImage;

    public final android.widget.TextView titleText;

    public final android.widget.TextView subtitleText;

    public ImageTitleBinding(View root, android.widget.ImageView iconImage, android.widget.TextView titleText, android.widget.TextView subtitleText, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
