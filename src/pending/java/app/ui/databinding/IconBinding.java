package app.ui.databinding;

import app.databinding.DataBindingBase;

import android.view.View;

public abstract class IconBinding extends DataBindingBase {

    public final android.widget.ImageView iconImage;

    /**
     * The base gets root, 0 and the component. The image view is stored as given.
     */
    public IconBinding(Object bindingComponent, View root, android.widget.ImageView iconImage) {
        super(root, 0, bindingComponent);
        this.iconImage = iconImage;
    }
}
