// Stands in for the Mapbox common SDK's compat location types, which can't be had here: they have
// the shape of the served Mapbox core location engine, so they name its types.
package com.mapbox.common.location.compat

typealias LocationEngine = com.mapbox.android.core.location.LocationEngine
typealias LocationEngineCallback<T> = com.mapbox.android.core.location.LocationEngineCallback<T>
typealias LocationEngineResult = com.mapbox.android.core.location.LocationEngineResult
