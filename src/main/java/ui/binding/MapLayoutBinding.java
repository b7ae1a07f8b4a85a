/*
 * Data binding base for a map screen's layout, holding the map view, its close, location and
 * marker icons and two ConstraintLayouts. A subclass supplies the binding work that
 * ViewDataBinding leaves abstract.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mapbox.maps.MapView;

public abstract class MapLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final MapView mapView;

    public final ImageView closeButton;

    public final ImageView locationIcon;

    public final ConstraintLayout overlayLayout;

    public final ImageView markerIcon;

    public MapLayoutBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, MapView mapView,
                            ImageView closeButton, ImageView locationIcon, ConstraintLayout overlayLayout,
                            ImageView markerIcon) {
        // The 0 is ViewDataBinding's local field count, so this binding observes no variables.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.mapView = mapView;
        this.closeButton = closeButton;
        this.locationIcon = locationIcon;
        this.overlayLayout = overlayLayout;
        this.markerIcon = markerIcon;
    }
}
