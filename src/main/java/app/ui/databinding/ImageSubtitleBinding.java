/*
 * Holds an icon, a title and a subtitle view as final fields. The constructor takes root first and
 * the binding component last, and reorders them for ViewDataBinding, which receives 0 observed
 * fields.
 */
package app.ui.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class ImageSubtitleBinding extends ViewDataBinding {

    public final android.widget.ImageView iconImage;

    public final android.widget.TextView titleText;

    public final android.widget.TextView subtitleText;

    public ImageSubtitleBinding(View root, android.widget.ImageView iconImage, android.widget.TextView titleText, android.widget.TextView subtitleText, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
