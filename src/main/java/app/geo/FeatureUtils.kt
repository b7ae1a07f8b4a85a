package app.geo

import android.location.Location
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc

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
}
