/*
 * Keeps the camera centred on the location indicator by passing each new indicator position, as a
 * centre-only CameraOptions, to the follower's camera controller, skipped while it is null.
 */
package app.geo.listeners

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener

// OnIndicatorPositionChangedListener for camera centering
class IndicatorCameraListener(val owner: LocationCameraFollower) : OnIndicatorPositionChangedListener {
    override fun onIndicatorPositionChanged(point: Point) {
        owner.cameraController?.animateOrMove(CameraOptions.Builder().center(point).build(), null)
    }
}
