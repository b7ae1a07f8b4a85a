/*
 * Reacts to a destination picked on the stadium map. Stadiums fly the camera to their preset view
 * after saving the current view. Parking only opens the destination in the bottom menu, and any
 * other type also drops a marker at its location first. Every path enables the back-press
 * callback.
 */
package app.listeners

import com.mapbox.maps.MapboxMap
import com.zendanex.itraffic.personalization.ui.activities.StadiumMapActivity
import app.stadium.model.StadiumInfo
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.LatLng

class StadiumDestinationCallback(
    val activity: StadiumMapActivity,
    val map : MapboxMap
) : (Destination) -> Unit {

    override fun invoke(destination: Destination) {
        // Enum entries are compared by identity, which is the same as equality for enums.
        if (destination.destinationType !== DestinationType.STADIUM) {
            if (destination.destinationType !== DestinationType.PARKING) {
                val de = destination.location
                activity.mapFragment.addMarker(LatLng(de.getLatitude(), de.getLongitude()), "", "", null)
                activity.backPressedCallback.isEnabled = true
                activity.bottomMenuAdapter.showDestination(destination, true)
                return
            }
            activity.backPressedCallback.isEnabled = true
            activity.bottomMenuAdapter.showDestination(destination, true)
            return
        }

        // A stadium destination must wrap a StadiumInfo, or this cast throws.
        val stadium = destination.originalIdentifiable as StadiumInfo

        activity.lastSelectedZoom = activity.mapFragment.pendingLatitude

        // Read before flyTo moves the camera, so lastSelectedLatLng holds the view from before the
        // flight.
        val center = map.getCameraState().center
        activity.lastSelectedLatLng = LatLng(center.latitude(), center.longitude())

        val mapFragment = activity.mapFragment
        // The target falls back to the stadium location when no zoom center is set. The zoom falls
        // back to 14.0 when no level is set, so a defaultZoomLevel of 16 flies to 16.0 over 1500
        // ms.
        val target: LatLng =
            (stadium.defaultZoomCenterLocation ?: stadium.location).toEntity()
        val zoom: Double = stadium.defaultZoomLevel?.toDouble() ?: 14.0
        mapFragment.flyTo(target, zoom, 1500L)

        activity.bottomMenuAdapter.showDestination(destination, true)
        activity.backPressedCallback.isEnabled = true
        // Only the stadium path sets this, so the saved camera view is flagged for restoring.
        activity.shouldRestoreSelection = true
    }
}
