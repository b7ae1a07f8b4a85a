/*
 * Holds the ImageView of an icon layout as a final field, with 0 observed fields passed to
 * ViewDataBinding.
 */
package app.ui.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class IconBinding extends ViewDataBinding {

    public final android.widget.ImageView iconImage;

    public IconBinding(Object bindingComponent, View root, android.widget.ImageView iconImage) {
        super(bindingComponent, root, 0);
        this.iconImage = iconImage;
    }
}
