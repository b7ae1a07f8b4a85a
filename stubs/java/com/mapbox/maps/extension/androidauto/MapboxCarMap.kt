// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.extension.androidauto

import androidx.car.app.CarContext
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapSurface

/** Owns the car's map surface and tells the registered observers when it is there. */
class MapboxCarMap {
    private val observers = linkedSetOf<MapboxCarMapObserver>()
    var carMapSurface: MapboxCarMapSurface? = null
        private set
    var gestureHandler: MapboxCarMapGestureHandler? = DefaultMapboxCarMapGestureHandler()
        private set

    fun setup(carContext: CarContext, mapInitOptions: MapInitOptions): MapboxCarMap = apply {
        carMapSurface?.let { old -> observers.forEach { it.onDetached(old) } }
        val surface = MapboxCarMapSurface(carContext, MapSurface(mapInitOptions))
        carMapSurface = surface
        observers.forEach { it.onAttached(surface) }
    }

    fun registerObserver(observer: MapboxCarMapObserver): MapboxCarMap = apply {
        if (observers.add(observer)) carMapSurface?.let { observer.onAttached(it) }
    }

    fun unregisterObserver(observer: MapboxCarMapObserver) {
        if (observers.remove(observer)) carMapSurface?.let { observer.onDetached(it) }
    }

    fun clearObservers() {
        observers.toList().forEach { unregisterObserver(it) }
    }

    fun setGestureHandler(handler: MapboxCarMapGestureHandler?) {
        gestureHandler = handler
    }
}
