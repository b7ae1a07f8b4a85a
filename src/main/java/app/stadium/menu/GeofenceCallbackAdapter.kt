/*
 * Wraps a four-argument geofence callback in a named function class that forwards latitude,
 * longitude, name and polygon unchanged.
 */
package app.stadium.menu

import com.zendanex.msgcommons.entity.LatLng

class GeofenceCallbackAdapter(
    private val geofenceCallback: (Double, Double, String, List<LatLng>) -> Unit
) : (Double, Double, String, List<LatLng>) -> Unit {
    override fun invoke(latitude: Double, longitude: Double, name: String, geofence: List<LatLng>) {
        geofenceCallback(latitude, longitude, name, geofence)
    }
}
