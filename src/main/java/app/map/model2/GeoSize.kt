package app.map.model2

/** Posted on a long press on the map: the pressed point. */
data class GeoSize(val latitude: Double, val longitude: Double)
