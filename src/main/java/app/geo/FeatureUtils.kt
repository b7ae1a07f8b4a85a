package app.geo

import android.location.Location
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.entity.LatLng2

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
    fun sliceFrom(start: LatLng2, line: List<LatLng2>): List<LatLng2> = lineAfterPoint(start, line)

    /** The part of the line after its point nearest to point, starting with that point. */
    @JvmStatic
    fun lineAfterPoint(point: LatLng2, line: List<LatLng2>): List<LatLng2> {
        val (nearest, index) = nearestOn(point, line) ?: return line
        return listOf(nearest) + line.subList(index + 1, line.size)
    }

    /** The part of the line up to its point nearest to point, ending with that point. */
    @JvmStatic
    fun lineBeforePoint(point: LatLng2, line: List<LatLng2>): List<LatLng2> {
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

    private fun nearestOn(point: LatLng2, line: List<LatLng2>): Pair<LatLng2, Int>? {
        if (line.size < 2) return null
        val feature = TurfMisc.nearestPointOnLine(
            Point.fromLngLat(point.longitude, point.latitude),
            line.map { Point.fromLngLat(it.longitude, it.latitude) }
        )
        val nearest = pointOf(feature) ?: return null
        val index = (feature.getNumberProperty("index")?.toInt() ?: 0).coerceIn(0, line.size - 1)
        return Pair(LatLng2(nearest.latitude(), nearest.longitude()), index)
    }
}
