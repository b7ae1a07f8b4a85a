package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_location_selector that the event location screen keeps: the search button,
 * the cancel and continue buttons, the location and place-name fields and the current-location
 * row.
 */
public final class LocationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout btnSearchLocation;
    @NonNull
    public final TextView btnWorkLocationCancel;
    @NonNull
    public final TextView btnWorkLocationContinue;
    @NonNull
    public final EditText currentLocationSpinner;
    @NonNull
    public final RelativeLayout currentLocationY;
    @NonNull
    public final EditText textSearch;

    public LocationBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnSearchLocation,
            @NonNull TextView btnWorkLocationCancel, @NonNull TextView btnWorkLocationContinue,
            @NonNull EditText currentLocationSpinner, @NonNull RelativeLayout currentLocationY,
            @NonNull EditText textSearch) {
        this.rootView = rootView;
        this.btnSearchLocation = btnSearchLocation;
        this.btnWorkLocationCancel = btnWorkLocationCancel;
        this.btnWorkLocationContinue = btnWorkLocationContinue;
        this.currentLocationSpinner = currentLocationSpinner;
        this.currentLocationY = currentLocationY;
        this.textSearch = textSearch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
