/*
 * Takes a simulated location reported for Android Auto and logs its description. It stores the
 * location as the last known one using the service's application context, then hands it to the
 * service's onNewLocation, in that order.
 */
package app.alerts

import android.location.Location
import com.zendanex.itraffic.location.AndroidAutoForegroundService
import location.LastLocationStore
import app.logging.AppLogger
import app.geofence.Geofence.GeoUtils.describe

/**
 * onLocationChanged needs target to be an AndroidAutoForegroundService; any other type throws
 * ClassCastException.
 */
class SimulatedLocationCallback(private val target: Any) {

    fun onLocationChanged(location: Location) {
        val androidAutoForegroundService = target as AndroidAutoForegroundService
        val s = "Android auto will report simulated value of " + location.describe()
        AppLogger.log(false,"androidAutoSim","androidAutoSimLog", s)

        LastLocationStore.getInstance().saveLocation(
            location,
            androidAutoForegroundService.applicationContext
        )
        androidAutoForegroundService.onNewLocation(location)
    }
}
