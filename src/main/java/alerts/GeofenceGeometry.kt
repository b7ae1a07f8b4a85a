package alerts

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.zendanex.itraffic.entity.AutomaticAlertGeoFence
import kotlin.math.PI
import kotlin.math.sin
import kotlin.math.tan

// Packs two floats into one long, the first one in the upper 32 bits.
fun packFloats(first: Float, second: Float): Long {
    val firstBits = first.toRawBits().toLong()
    // Example: packFloats(1f, -1f) = 0x3F800000_BF800000. Without the mask, -1f's sign-extended
    // Long (0xFFFFFFFF_BF800000) would overwrite first's upper half with ones.
    return (second.toRawBits().toLong() and 0xffffffffL) or (firstBits shl 32)
}

/**
 * Only 0, 1 and 2 are accepted; any other value throws IllegalArgumentException.
 */
fun granularityName(granularity: Int) =
    when (granularity) {
        0 -> "GRANULARITY_PERMISSION_LEVEL"
        1 -> "GRANULARITY_COARSE"
        2 -> "GRANULARITY_FINE"
        else -> throw IllegalArgumentException()
    }

object GeofenceGeometry {

    /**
     * This is an even-odd crossing test on the sphere, with each edge treated as a great-circle arc.
     * An empty polygon returns false.
     */
    fun isLocationInPolygon(
        location: Location,
        polygon: List<LatLng>
    ): Boolean {
        if (polygon.isEmpty()) {
            return false
        }
        var crossingCount = 0

        val lat = location.latitude
        val long = location.longitude

        val size = polygon.size
        if (size != 0) {
            // prevLat and prevLong hold the tested point in radians and never change in the loop. latA
            // and longA start at the last vertex, so the closing edge from the last vertex to the
            // first is tested.
            var prevLat = Math.toRadians(lat)

            var intersectionLat: Double
            var prevLong = Math.toRadians(long)
            var latA = Math.toRadians(polygon[size - 1].latitude)
            var longA = Math.toRadians(polygon[size - 1].longitude)
            var longB: Double
            for (element in polygon) {
                val dLongA = wrapLongitude(prevLong - longA)

                // A point equal to vertex A counts as inside.
                if (prevLat == latA && dLongA == 0.0) {
                    return true
                }

                // intersectionLat and longB are the current vertex B, so each pass tests edge A to B.
                intersectionLat = Math.toRadians(element.latitude)
                longB = Math.toRadians(element.longitude)
                val dLongB = wrapLongitude(longB - longA)
                // An edge is used only when dLongA lies in [0, dLongB) or [dLongB, 0). There dLongB is
                // nonzero, so the divisions below are defined.
                if ((dLongA >= 0 && dLongA >= dLongB) || (dLongA < 0 && dLongA < dLongB)) {
                // both ends of the edge lie on the same side of the point's longitude
                } else if (prevLat <= -PI / 2 || latA <= -PI / 2
                    || intersectionLat <= -PI / 2 || latA >= PI / 2
                    || intersectionLat >= PI / 2
                    ) {
                    // the point is the south pole or an end of the edge is a pole
                } else if (dLongB <= -PI) {
                    // the edge spans half of the globe
                } else {
                    // latitude of the straight lat/lng line between both ends at the point's longitude
                    val latitudeCrossing = (intersectionLat * dLongA + latA * (
                            dLongB - dLongA
                            )) / dLongB
                    if (latA >= 0 && intersectionLat >= 0 && prevLat < latitudeCrossing) {
                        // northern hemisphere and the point lies below the edge: no crossing
                    } else if (!(
                                latA <= 0 && intersectionLat <= 0
                                    && prevLat >= latitudeCrossing) &&
                        !(prevLat >= PI / 2)
                    ) {
                        // compare with the great circle latitude of the edge at the point's longitude
                        val bearingProduct = tan(latA) * sin(dLongB - dLongA) +
                            tan(intersectionLat) * sin(dLongA)

                        val denominator = sin(dLongB)
                        // On the arc, tan(lat) = (tan(latA)·sin(dLongB−dLongA) +
                        // tan(intersectionLat)·sin(dLongA)) / sin(dLongB). tan rises with latitude, so
                        // a point at or above the arc counts a crossing.
                        if (tan(prevLat) >= bearingProduct / denominator) {
                            ++crossingCount
                        }
                    } else {
                        // This is reached when both ends are at or south of the equator and the point
                        // is at or above the linear crossing, or when the point is at the north pole.
                        ++crossingCount
                    }
                }
                // Vertex B becomes A for the next edge.
                longA = longB
                latA = intersectionLat
            }
        } else {
            return false
        }

        // An odd count means inside: 1 crossing gives true, 2 give false.
        return (crossingCount and 1) != 0
    }

    /** Wraps an angle in radians into [-PI, PI), e.g. 3PI/2 becomes -PI/2. */
    private fun wrapLongitude(angle: Double): Double =
        if (angle >= -PI && angle < PI) angle else ((angle + PI) % (2 * PI) + 2 * PI) % (2 * PI) - PI

    /**
     * Returns a new list of matching fences in input order; an empty input gives an empty list.
     */
    fun filterFencesAtLocation(
        location: Location,
        geofenceList: List<AutomaticAlertGeoFence>
    ) = ArrayList<AutomaticAlertGeoFence> ().also {

            for (geofence in geofenceList) {
                // Check if the bounding box (cheap) contains the point. Then check more precise sub-geometries.
                val geofenceId = geofence.geofenceId

                var isPointIn = false

                // bounding box check
                val boundingbox = geofence.boundingbox
                // Bounds are inclusive. A box with yMin > yMax or xMin > xMax gives an empty
                // range, so no location passes.
                if (location.latitude in boundingbox.yMin..boundingbox.yMax &&
                    location.longitude in boundingbox.xMin..boundingbox.xMax) {

                    // The match is exact and case-sensitive; every other type goes to the polygon
                    // path.
                    if (geofence.geofenceType == "CIRCLE") {
                        val centerPoint = geofence.centerPoint
                        val radius  = geofence.radiusInMeters
                        // A circle without a center or radius never matches.
                        if (centerPoint != null && radius != null) {
                            val distanceResults = FloatArray(1)
                            Location.distanceBetween(
                                location.latitude, location.longitude,
                                centerPoint.lat, centerPoint.lng, distanceResults)
                            // distanceBetween writes metres into distanceResults[0]. The strict comparison
                            // puts a point exactly on the radius outside.
                            isPointIn = distanceResults[0] < radius
                        }
                    } else {
                        // assume it is a polygon or another type of fence we can handle
                        val geofencePolygon = geofence.orderedPoints
                        // A null or empty point list leaves the fence unmatched.
                        if (geofencePolygon != null && !geofencePolygon.isEmpty()) {
                            val list = ArrayList<LatLng>(geofencePolygon.size)
                            for (point in geofencePolygon) {
                                list.add(LatLng(point.lat, point.lng))
                            }

                            isPointIn = isLocationInPolygon(location, list)
                        }
                    }
                }
                if (isPointIn) {
                    it.add(geofence)
                }
            }
        }

}
