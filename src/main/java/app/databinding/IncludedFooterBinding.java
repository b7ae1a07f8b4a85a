/*
 * Gathers the views of the navigation lanes panel into final fields that the constructor sets
 * once. The exit badge is held as its own nested binding rather than as a view. getRoot returns
 * the outer RelativeLayout that contains them all.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The lanes panel of the navigation screen: the lane images, their distance and instruction, the
 * exit badge, and the footer with the next turn.
 */
public final class IncludedFooterBinding implements ViewBinding {

    public final RelativeLayout rootLayout;

    public final View noInstructionView;

    public final LinearLayout lanesContainer;

    public final TextView distanceText;

    /**
     * A nested binding, not a view; the badge's views are reached through its own fields.
     */
    public final LinearLabelAltBinding exitBinding;

    public final TextView instructionText;

    public final ImageView turnIcon;

    public final LinearLayout footer;

    public final AppCompatTextView nextTurnText;

    /**
     * Arguments are stored in the order given, with no checks, so a null view only shows up when a
     * caller touches that field.
     */
    public IncludedFooterBinding(RelativeLayout rootLayout, View noInstructionView, LinearLayout lanesContainer,
                                 TextView distanceText, LinearLabelAltBinding exitBinding, TextView instructionText,
                                 ImageView turnIcon, LinearLayout footer, AppCompatTextView nextTurnText) {
        this.rootLayout = rootLayout;
        this.noInstructionView = noInstructionView;
        this.lanesContainer = lanesContainer;
        this.distanceText = distanceText;
        this.exitBinding = exitBinding;
        this.instructionText = instructionText;
        this.turnIcon = turnIcon;
        this.footer = footer;
        this.nextTurnText = nextTurnText;
    }

    /**
     * Returns the same object stored as rootLayout.
     */
    @Override
    public final RelativeLayout getRoot() {
        return rootLayout;
    }
}
