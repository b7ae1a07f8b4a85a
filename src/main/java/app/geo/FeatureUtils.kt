package app.geo

import android.location.Location
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.entity.LatLng

/** Reads the features turf's nearest-point search gives back, and measures along lines. */
object FeatureUtils {
    /** The "dist" property of a nearest-point feature (in the units the search was asked in). */
    @JvmStatic
    fun getDistance(feature: Feature): Double? = feature.getNumberProperty("dist")?.toDouble()

    /** The feature's point, or null when its geometry is not a point. */
    @JvmStatic
    fun pointOf(feature: Feature): Point? = feature.geometry() as? Point

    /** Meters from the location, snapped onto the line, to the line's end along the line. */
    @JvmStatic
    fun distanceAlongLine(location: Location, line: LineString): Int {
        val points = line.coordinates()
        val snapped = pointOf(TurfMisc.nearestPointOnLine(Point.fromLngLat(location.longitude, location.latitude), points, TurfConstants.UNIT_METERS))
            ?: return 0
        val end = points.last()
        if (snapped.longitude() == end.longitude() && snapped.latitude() == end.latitude()) return 0
        return TurfMeasurement.length(TurfMisc.lineSlice(snapped, end, line), TurfConstants.UNIT_METERS).toInt()
    }

    /**
     * The point of the line nearest to the given point, with the index of the line point that
     * starts the segment it lies on; null for a line of fewer than two points. units are turf's
     * (kilometres when null).
     */
    @JvmStatic
    fun nearestPointOnLine(point: Point, line: List<GeoPoint>, units: String?): Pair<Point, Int>? {
        if (line.size < 2) return null
        val coords = line.map { Point.fromLngLat(it.longitude, it.latitude) }
        val feature = TurfMisc.nearestPointOnLine(point, coords, units ?: TurfConstants.UNIT_KILOMETERS)
        val nearest = pointOf(feature) ?: return null
        return Pair(nearest, feature.getNumberProperty("index")?.toInt() ?: 0)
    }

    /** The line from its point nearest to start (that point first) to its end. */
    @JvmStatic
    fun sliceFrom(start: LatLng, line: List<LatLng>): List<LatLng> = lineAfterPoint(start, line)

    /** The part of the line after its point nearest to point, starting with that point. */
    @JvmStatic
    fun lineAfterPoint(point: LatLng, line: List<LatLng>): List<LatLng> {
        val (nearest, index) = nearestOn(point, line) ?: return line
        return listOf(nearest) + line.subList(index + 1, line.size)
    }

    /** The part of the line up to its point nearest to point, ending with that point. */
    @JvmStatic
    fun lineBeforePoint(point: LatLng, line: List<LatLng>): List<LatLng> {
        val (nearest, index) = nearestOn(point, line) ?: return listOf()
        return line.subList(0, index + 1) + nearest
    }

    /** Meters from the location to the nearest point of the path; null for fewer than two points. */
    @JvmStatic
    fun distanceToPath(location: Location, path: List<GeoPoint>?): Double? {
        if (path == null || path.size < 2) return null
        val feature = TurfMisc.nearestPointOnLine(
            Point.fromLngLat(location.longitude, location.latitude),
            path.map { Point.fromLngLat(it.longitude, it.latitude) },
            TurfConstants.UNIT_METERS
        )
        return getDistance(feature)
    }

    private fun nearestOn(point: LatLng, line: List<LatLng>): Pair<LatLng, Int>? {
        if (line.size < 2) return null
        val feature = TurfMisc.nearestPointOnLine(
            Point.fromLngLat(point.longitude, point.latitude),
            line.map { Point.fromLngLat(it.longitude, it.latitude) }
        )
        val nearest = pointOf(feature) ?: return null
        val index = (feature.getNumberProperty("index")?.toInt() ?: 0).coerceIn(0, line.size - 1)
        return Pair(LatLng(nearest.latitude(), nearest.longitude()), index)
    }

    /**
     * The route's bearing (0 to 360 degrees) where the point meets it: with lookAheadMeters 0 the
     * bearing of the route segment nearest the point, otherwise from the point snapped onto the
     * route towards the route point that far ahead. Null for a route of fewer than two points.
     */
    @JvmStatic
    fun routeBearingAt(point: Point, route: List<Point>, lookAheadMeters: Double): Double? {
        if (route.size < 2) return null
        val feature = TurfMisc.nearestPointOnLine(point, route, TurfConstants.UNIT_METERS)
        val snapped = pointOf(feature) ?: return null
        val index = (feature.getNumberProperty("index")?.toInt() ?: 0).coerceIn(0, route.size - 2)
        val bearing = if (lookAheadMeters <= 0.0) {
            TurfMeasurement.bearing(route[index], route[index + 1])
        } else {
            val rest = LineString.fromLngLats(listOf(snapped) + route.subList(index + 1, route.size))
            TurfMeasurement.bearing(snapped, TurfMeasurement.along(rest, lookAheadMeters, TurfConstants.UNIT_METERS))
        }
        return (bearing + 360.0) % 360.0
    }

    /**
     * The index of the route point starting the segment nearest to the point, with the point's
     * distance to the route in metres; null when that distance is above maxDistanceMeters or the
     * route has fewer than two points.
     */
    @JvmStatic
    fun findNearestRouteIndex(point: LatLng, route: List<GeoPoint>, maxDistanceMeters: Double): Pair<Int, Double>? {
        if (route.size < 2) return null
        val feature = TurfMisc.nearestPointOnLine(
            Point.fromLngLat(point.longitude, point.latitude),
            route.map { Point.fromLngLat(it.longitude, it.latitude) },
            TurfConstants.UNIT_METERS
        )
        val distance = getDistance(feature) ?: return null
        if (distance > maxDistanceMeters) return null
        return Pair(feature.getNumberProperty("index")?.toInt() ?: 0, distance)
    }
}
