/*
 * Holds the views of a screen with a search box include, a nested TextImageBinding, two image
 * views, a text view, an edit text and a rounded image, for subclasses to fill. It passes a local
 * field count of 2 to ViewDataBinding and stores each argument in its matching field.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RoundedImageBaseBinding extends androidx.databinding.ViewDataBinding {
    public final SearchBoxLayoutBinding includedBinding;
    public final ImageView imageView;
    public final TextView textView;
    public final ImageView secondImageView;
    public final EditText editText;
    public final TextImageBinding subBinding;
    public final RoundedImageView roundedImage;

    public RoundedImageBaseBinding(Object bindingComponent, View root, SearchBoxLayoutBinding includedBinding, ImageView imageView, TextView textView, ImageView secondImageView, EditText editText, TextImageBinding subBinding, RoundedImageView roundedImage) {
        super(bindingComponent, root, 2);
        this.includedBinding = includedBinding;
        this.imageView = imageView;
        this.textView = textView;
        this.secondImageView = secondImageView;
        this.editText = editText;
        this.subBinding = subBinding;
        this.roundedImage = roundedImage;
    }
}
