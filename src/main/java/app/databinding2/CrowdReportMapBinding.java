package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of crowd_report_map that the crowd report location picker keeps: the GPS button, the
 * place-name text and the marker over the map's centre.
 */
public final class CrowdReportMapBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView locationButton;
    @NonNull
    public final TextView locationNameText;
    @NonNull
    public final ImageView marketIconAndShadow;

    public CrowdReportMapBinding(@NonNull RelativeLayout rootView, @NonNull ImageView locationButton,
            @NonNull TextView locationNameText, @NonNull ImageView marketIconAndShadow) {
        this.rootView = rootView;
        this.locationButton = locationButton;
        this.locationNameText = locationNameText;
        this.marketIconAndShadow = marketIconAndShadow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
