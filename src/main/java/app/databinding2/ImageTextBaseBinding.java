/*
 * Holds an image view and a text view for a binding that observes no fields, and exposes a
 * constant includeIndex fixed at 0 in the static initializer.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int includeIndex;
    public final ImageView imageView;
    public final TextView textView;

    static {
        includeIndex = 0;
    }

    public ImageTextBaseBinding(Object bindingComponent, View root, ImageView imageView, TextView textView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.textView = textView;
    }
}
