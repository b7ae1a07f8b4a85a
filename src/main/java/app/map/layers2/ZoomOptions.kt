package app.map.layers2

/** The navigation camera's zoom for one speed or instruction-distance row, by screen orientation and road. */
data class ZoomOptions(
    val portraitZoom: Double,
    val portraitAlternateRouteZoom: Double,
    val landscapeZoom: Double,
    val landscapeAlternateRouteZoom: Double,
    val highWayZoom: Double
)
