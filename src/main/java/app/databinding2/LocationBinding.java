/*
 * Plain holder of the location picker's views: the constructor stores seven references, the root
 * included, and getRoot returns rootView. It looks nothing up, so the caller must pass views from
 * one inflated layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_location_selector: the location picker's search, continue and cancel
 * controls.
 */
public final class LocationBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout btnSearchLocation;
    public final TextView btnWorkLocationCancel;
    public final TextView btnWorkLocationContinue;
    public final EditText currentLocationSpinner;
    public final RelativeLayout currentLocationY;
    public final EditText textSearch;

    /**
     * btnWorkLocationCancel and btnWorkLocationContinue share a type, so swapping them still
     * compiles.
     */
    public LocationBinding(RelativeLayout rootView, LinearLayout btnSearchLocation, TextView btnWorkLocationCancel,
                           TextView btnWorkLocationContinue, EditText currentLocationSpinner,
                           RelativeLayout currentLocationY, EditText textSearch) {
        this.rootView = rootView;
        this.btnSearchLocation = btnSearchLocation;
        this.btnWorkLocationCancel = btnWorkLocationCancel;
        this.btnWorkLocationContinue = btnWorkLocationContinue;
        this.currentLocationSpinner = currentLocationSpinner;
        this.currentLocationY = currentLocationY;
        this.textSearch = textSearch;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
