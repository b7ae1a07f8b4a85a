package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import M1.g_2;

public abstract class ImageTextBindingBase extends g_2 {
    public final ImageView imageView;
    public final TextView textView;

    /**
     * Holds the two child views. Super receives the root first and the component last.
     */
    public ImageTextBindingBase(Object _bindingComponent, View _root, ImageView imageView, TextView textView) {
        super(_root, 0, _bindingComponent);
        this.imageView = imageView;
        this.textView = textView;
    }
}
