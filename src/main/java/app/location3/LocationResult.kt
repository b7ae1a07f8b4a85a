package app.location3

import android.location.Location
import com.mapbox.common.location.compat.LocationEngineResult

/** An engine result as the app's location callbacks receive it. */
class LocationResult(val result: LocationEngineResult) {
    val locations: List<Location> get() = result.locations

    val lastLocation: Location? get() = result.lastLocation
}
