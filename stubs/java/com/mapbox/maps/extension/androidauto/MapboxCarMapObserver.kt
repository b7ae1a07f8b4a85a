// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.extension.androidauto

interface MapboxCarMapObserver {
    fun onAttached(mapboxCarMapSurface: MapboxCarMapSurface) {}
    fun onDetached(mapboxCarMapSurface: MapboxCarMapSurface) {}
}
