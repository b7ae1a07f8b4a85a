/*
 * Holds the single image button of a data-binding layout, passed in once by subclasses; the base
 * class tracks no observable fields.
 */
package app.ui.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class ImageButtonBinding extends ViewDataBinding {

    public final android.widget.ImageButton imageButton;

    public ImageButtonBinding(Object bindingComponent, View root, android.widget.ImageButton imageButton) {
        super(bindingComponent, root, 0);
        this.imageButton = imageButton;
    }
}
