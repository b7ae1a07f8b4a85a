package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {

    /**
     * This is passed as the second super argument. It is public and static, so changing it affects
     * every reader.
     */
    public static final int DEFAULT_INDEX = 0;

    public final ImageView actionImage;

    public final ConstraintLayout container;

    public final ImageView iconImage;

    public final TextView subtitleText;

    public final TextView titleText;
    /**
     * Parameter order (title, icon, container, action, subtitle) differs from field order. The two
     * ImageViews and the two TextViews can be swapped without a compile error.
     */
    public HeaderBinding(Object _bindingComponent, View _root, TextView titleText,
            ImageView iconImage, ConstraintLayout container, ImageView actionImage,
            TextView subtitleText) {
        super(_bindingComponent, _root, DEFAULT_INDEX);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.container = container;
        this.actionImage = actionImage;
        this.subtitleText = subtitleText;
    }

}
