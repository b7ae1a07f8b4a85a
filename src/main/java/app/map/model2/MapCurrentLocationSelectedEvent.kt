package app.map.model2

/** Posted when the user taps the current-location indicator: where it stood. */
data class MapCurrentLocationSelectedEvent(val latitude: Double, val longitude: Double)
