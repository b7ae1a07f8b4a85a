/*
 * Gathers the views of the navigation instruction card into final fields that the constructor sets
 * once. The street label is kept as a nested binding, not as a view. getRoot returns the outer
 * RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;

/**
 * The instruction card at the top of the navigation screen: distance, street label, instruction
 * text, turn icon and the spinner with its placeholder shown while the route is prepared.
 */
public final class IncludedHeaderBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final TextView titleText;

    /**
     * A nested LinearLabelBinding; the label's own views are reached through it.
     */
    public final LinearLabelBinding label;

    public final AppCompatTextView subtitleText;

    public final ImageView iconImage;

    public final CardView cardView;

    /**
     * The loading indicator comes from the SpinKit library, not from the platform widgets.
     */
    public final SpinKitView spinner;

    public final TextView placeholderText;

    /**
     * Stores each argument as given, with no null checks; any check happens wherever the views are
     * found.
     */
    public IncludedHeaderBinding(RelativeLayout rootView, TextView titleText, LinearLabelBinding label,
                                 AppCompatTextView subtitleText, ImageView iconImage, CardView cardView,
                                 SpinKitView spinner, TextView placeholderText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.label = label;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.cardView = cardView;
        this.spinner = spinner;
        this.placeholderText = placeholderText;
    }

    /**
     * Returns the same object stored as rootView.
     */
    @Override
    public final RelativeLayout getRoot() {
        return rootView;
    }
}
