package app.stadium.menu

import com.zendanex.msgcommons.entity.LatLng2

/**
 * Forwards latitude, longitude, name and polygon unchanged, just as GeofenceCallbackAdapter does.
 */
class GeofenceCallbackForwarder(
    private val geofenceCallback: (Double, Double, String, List<LatLng2>) -> Unit
) : (Double, Double, String, List<LatLng2>) -> Unit {
    override fun invoke(latitude: Double, longitude: Double, name: String, geofence: List<LatLng2>) {
        geofenceCallback(latitude, longitude, name, geofence)
    }
}
