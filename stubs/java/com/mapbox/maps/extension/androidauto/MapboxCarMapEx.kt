// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.extension.androidauto

import androidx.car.app.Screen
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Registers observers and a gesture handler with the car map while the screen is resumed. */
class ScreenMapboxCarMapInstaller(private val screen: Screen, private val mapboxCarMap: MapboxCarMap) {
    private val resumed = mutableListOf<MapboxCarMapObserver>()
    private var gestureHandler: MapboxCarMapGestureHandler? = null

    fun onResumed(vararg observers: MapboxCarMapObserver) = apply { resumed += observers }

    fun gestureHandler(handler: MapboxCarMapGestureHandler?) = apply { gestureHandler = handler }

    fun install(): MapboxCarMap {
        screen.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                resumed.forEach { mapboxCarMap.registerObserver(it) }
                gestureHandler?.let { mapboxCarMap.setGestureHandler(it) }
            }

            override fun onPause(owner: LifecycleOwner) {
                resumed.forEach { mapboxCarMap.unregisterObserver(it) }
                if (gestureHandler != null) mapboxCarMap.setGestureHandler(DefaultMapboxCarMapGestureHandler())
            }
        })
        return mapboxCarMap
    }
}

fun Screen.mapboxMapInstaller(mapboxCarMap: MapboxCarMap) = ScreenMapboxCarMapInstaller(this, mapboxCarMap)

object MapboxCarMapEx {
    @JvmStatic
    fun mapboxMapInstaller(screen: Screen, mapboxCarMap: MapboxCarMap) = screen.mapboxMapInstaller(mapboxCarMap)
}
