// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.plugin.animation

import android.animation.ValueAnimator
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

/** Moves the camera from where it is to the options over the duration, step by step. */
fun MapboxMap.easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) {
    val from = cameraState
    fun mix(a: Double, b: Double?, t: Float) = if (b == null) null else a + (b - a) * t
    val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(animationOptions?.duration ?: 300L)
    animator.addUpdateListener { a ->
        val t = a.animatedValue as Float
        val to = cameraOptions.center
        setCamera(
            CameraOptions.Builder()
                .center(to?.let { Point.fromLngLat(mix(from.center.longitude(), it.longitude(), t)!!, mix(from.center.latitude(), it.latitude(), t)!!) })
                .zoom(mix(from.zoom, cameraOptions.zoom, t))
                .bearing(mix(from.bearing, cameraOptions.bearing, t))
                .pitch(mix(from.pitch, cameraOptions.pitch, t))
                .padding(if (t >= 1f) cameraOptions.padding else null)
                .anchor(cameraOptions.anchor)
                .build()
        )
    }
    animationOptions?.animatorListener?.let { animator.addListener(it) }
    animator.start()
}
