// Stands in for the Mapbox common SDK's Android live tracking client, which can't be had here: only the
// member the app calls, which hands a location error on as an error result.
package com.mapbox.common.location

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory

object AndroidLiveTrackingClient {
    @JvmStatic
    fun e(error: LocationError): Expected<LocationError, Any> = ExpectedFactory.createError(error)
}
