package app.location3

import com.mapbox.common.location.compat.LocationEngineCallback
import com.mapbox.common.location.compat.LocationEngineResult

/**
 * Wraps each engine result in LocationResult before passing it on. Failures reach the delegate
 * unchanged.
 */
class LocationResultCallback(private val delegate: LocationCallback<LocationResult>) :
    LocationEngineCallback<LocationEngineResult> {

    override fun onSuccess(result: LocationEngineResult) {
        delegate.onSuccess(LocationResult(result))
    }

    override fun onFailure(exception: Exception) {
        delegate.onFailure(exception)
    }
}
