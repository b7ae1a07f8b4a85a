package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBindingBase extends ViewDataBinding {
    public static final int includeIndex;

    static {
        // Always 0 in this base.
        includeIndex = 0;
    }

    public final ImageView arrowImage;
    public final ImageView badgeImage;
    public final TextView badgeText;
    public final FrameLayout contentFrame;
    public final LinearLayout contentLayout;
    public final View divider;
    public final FrameLayout frameLayout;
    public final ConstraintLayout footerLayout;
    public final ImageView iconImage;
    public final TextView footerText;
    public final View separator;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Thirteen views in a fixed positional order. Several share a type (ImageView, TextView, View,
     * FrameLayout), so the compiler catches no swap among them and callers must keep the order
     * exact.
     */
    public FrameLayoutBindingBase(Object _bindingComponent, View _root, FrameLayout frameLayout,
                                  ImageView iconImage, TextView titleText, View divider,
                                  FrameLayout contentFrame, LinearLayout contentLayout, TextView subtitleText,
                                  View separator, ImageView badgeImage, TextView badgeText,
                                  ConstraintLayout footerLayout, ImageView arrowImage, TextView footerText) {
        // Super gets the root first and the component last, with 0 between them.
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.divider = divider;
        this.contentFrame = contentFrame;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.separator = separator;
        this.badgeImage = badgeImage;
        this.badgeText = badgeText;
        this.footerLayout = footerLayout;
        this.arrowImage = arrowImage;
        this.footerText = footerText;
    }
}
