/*
 * Holds the detail views that the compact and wide bindings share: icons, title and caption text,
 * two buttons, dividers, a spacer and three nested row bindings. Subclasses supply the rebinding
 * logic; this class only stores what its constructor receives.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DetailContentBinding extends ViewDataBinding {

    public final ImageView badgeImage;
    public final View contentView;

    public final View dividerBottom;
    public final View dividerEnd;
    public final View dividerMiddle;
    public final View dividerTop;
    public final TextView captionText;
    public final ImageView iconImage;
    public final ImageView leftIcon;

    public final Button primaryButton;

    /**
     * The three nested rows are filled in by a subclass, which forwards invalidation, the
     * lifecycle owner and rebinds to them in first, second, third order.
     */
    public final RowBinding sectionFirst;

    public final RowBinding sectionSecond;

    public final RowBinding sectionThird;

    public final View separator;

    public final ImageView rightIcon;

    public final Button secondaryButton;
    public final View spacer;
    public final TextView titleText;
    /**
     * The parameter order differs from the field order; each argument lands in the field of the
     * same name.
     */
    public DetailContentBinding(Object _bindingComponent, View _root,
                                View contentView, ImageView iconImage, TextView titleText, View separator, ImageView leftIcon,
                                ImageView rightIcon, Button primaryButton, Button secondaryButton, RowBinding sectionFirst,
                                RowBinding sectionSecond, RowBinding sectionThird, View dividerTop, View dividerMiddle,
                                View dividerBottom, View dividerEnd, TextView captionText, View spacer,
                                ImageView badgeImage) {
        // Asks the base class for three observable-field slots, where the card, header, pager and
        // row bindings ask for none.
        super(_bindingComponent, _root, 3);
        this.contentView = contentView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.separator = separator;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.sectionFirst = sectionFirst;
        this.sectionSecond = sectionSecond;
        this.sectionThird = sectionThird;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.dividerEnd = dividerEnd;
        this.captionText = captionText;
        this.spacer = spacer;
        this.badgeImage = badgeImage;
    }

}
