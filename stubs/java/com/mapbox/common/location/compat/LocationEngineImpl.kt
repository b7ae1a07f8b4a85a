// Stands in for the Mapbox common SDK's compat location engine, which can't be had here: the one call the app makes, doing nothing.
package com.mapbox.common.location.compat

import com.mapbox.common.location.LiveTrackingClient

class LocationEngineImpl {
    companion object {
        /** Hands a tracking client to the engine; the stand-in has no engine to hand it to. */
        @JvmStatic
        fun a(engine: LocationEngineImpl, client: LiveTrackingClient?) {
        }
    }
}
