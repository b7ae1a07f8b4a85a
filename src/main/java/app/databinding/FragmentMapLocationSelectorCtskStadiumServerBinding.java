/*
 * Keeps the already-found views of one inflated location-selector layout as fields, so callers
 * reach them directly instead of looking each one up by id. The constructor only stores what it is
 * given, and getRoot hands back the outer RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_map_location_selector_ctsk_stadium_server: the select button, the card
 * around the place name, the progress shown while the name is looked up, and the name itself.
 */
public final class FragmentMapLocationSelectorCtskStadiumServerBinding implements ViewBinding {
    /**
     * Kept private; the ViewBinding contract exposes the root only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button remoteMapSettingsSource;
    @NonNull
    public final CardView contributeSource;
    @NonNull
    public final ProgressBar stadiumSource;
    @NonNull
    public final TextView cyclingSource;

    public FragmentMapLocationSelectorCtskStadiumServerBinding(@NonNull RelativeLayout rootView,
            @NonNull Button remoteMapSettingsSource, @NonNull CardView contributeSource,
            @NonNull ProgressBar stadiumSource, @NonNull TextView cyclingSource) {
        this.rootView = rootView;
        this.remoteMapSettingsSource = remoteMapSettingsSource;
        this.contributeSource = contributeSource;
        this.stadiumSource = stadiumSource;
        this.cyclingSource = cyclingSource;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
