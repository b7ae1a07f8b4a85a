/*
 * Holds the views of a ConstraintLayout screen for view binding, with no rebinding logic,
 * including three nested bindings for a header, a footer and a summary. The caller passes in every
 * view, and getRoot() returns rootLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;

public final class ConstraintContentBinding implements ViewBinding {

    public final LinearLayout contentLayout;

    /**
     * Returned by getRoot(); it is a separate field from container, which is also a
     * ConstraintLayout.
     */
    public final ConstraintLayout rootLayout;

    /**
     * A data binding nested in this view binding; its type is the abstract HeaderBinding, so any
     * subclass fits, including the one HeaderBinding.bind() returns.
     */
    public final HeaderBinding summary;

    public final IncludedHeaderBinding header;

    public final FrameLayout frame;

    public final Guideline topGuideline;

    public final ConstraintLayout container;

    public final ImageView iconImage;

    public final IncludedFooterBinding footer;

    public final Guideline bottomGuideline;

    public final View divider;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * The parameters come in a different order from the field declarations, and each is stored
     * under its own name, so callers must follow this parameter order and not the field order.
     */
    public ConstraintContentBinding(ConstraintLayout rootLayout,
                                    LinearLayout contentLayout,
                                    Guideline topGuideline,
                                    IncludedHeaderBinding header,
                                    IncludedFooterBinding footer,
                                    HeaderBinding summary,
                                    View divider,
                                    TextView titleText,
                                    TextView subtitleText,
                                    FrameLayout frame,
                                    Guideline bottomGuideline,
                                    ImageView iconImage,
                                    ConstraintLayout container) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.topGuideline = topGuideline;
        this.header = header;
        this.footer = footer;
        this.summary = summary;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.frame = frame;
        this.bottomGuideline = bottomGuideline;
        this.iconImage = iconImage;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        // This is the first constructor argument.
        return rootLayout;
    }
}
