// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.viewannotation

import android.view.View
import com.mapbox.maps.MapView
import com.mapbox.maps.ViewAnnotationOptions

/** Puts each annotation view on the map view, centred on the pixel of its point. */
class ViewAnnotationManager(private val mapView: MapView) {
    private val annotations = mutableListOf<View>()

    fun addViewAnnotation(view: View, options: ViewAnnotationOptions) {
        val pixel = mapView.getMapboxMap().pixelForCoordinate(options.geometry)
        mapView.addView(view)
        view.translationX = pixel.x.toFloat()
        view.translationY = pixel.y.toFloat()
        annotations += view
    }

    fun removeAllViewAnnotations() {
        annotations.forEach { mapView.removeView(it) }
        annotations.clear()
    }
}
