/*
 * Describes one place by id, name, optional details, geographic point and a distance.
 */
package app.androidauto.model

import com.mapbox.geojson.Point

data class AndroidAutoDestination(
    val id: Int,
    val destinationName: String,
    val destinationDetails: String?,
    val destinationLocation: Point,
    val distance: Double)
