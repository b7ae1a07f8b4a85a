/*
 * Wraps a single geographic point; plain class, so instances are compared by reference.
 */
package app.androidauto.model

import com.mapbox.geojson.Point

class LocationDestination(
    val location: Point
)
