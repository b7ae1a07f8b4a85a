/*
 * Carries the camera zoom, tilt and the speed that triggered zoom.
 */
package app.map.layers2

data class MapCalculatedZoom(
    val zoom: Double,
    val tilt: Double,
    val speedWhereZoomChangWasTriggered: Double?,
)
