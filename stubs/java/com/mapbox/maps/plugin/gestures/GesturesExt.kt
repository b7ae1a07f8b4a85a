// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.plugin.gestures

import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

val MapView.gestures: GesturesPlugin
    get() = plugin("gestures") { GesturesPlugin() }

fun MapboxMap.addOnMapClickListener(listener: OnMapClickListener) {
    mapClickListeners.add(listener)
}

fun MapboxMap.removeOnMapClickListener(listener: OnMapClickListener) {
    mapClickListeners.remove(listener)
}

fun MapboxMap.addOnMapLongClickListener(listener: OnMapLongClickListener) {
    mapLongClickListeners.add(listener)
}

fun MapboxMap.removeOnMapLongClickListener(listener: OnMapLongClickListener) {
    mapLongClickListeners.remove(listener)
}

fun MapboxMap.addOnMoveListener(listener: OnMoveListener) {
    moveListeners.add(listener)
}

fun MapboxMap.removeOnMoveListener(listener: OnMoveListener) {
    moveListeners.remove(listener)
}
