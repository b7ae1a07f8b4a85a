/*
 * Abstract data binding base holding an ImageView and a TextView for subclasses that map them from
 * their layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBindingBase extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView textView;

    public ImageTextBindingBase(Object _bindingComponent, View _root, ImageView imageView, TextView textView) {
        // Registers no observable local fields.
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.textView = textView;
    }
}
