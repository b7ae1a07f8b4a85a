/*
 * Tests locations against a fixed polygon and offers small location helpers for path length,
 * heading difference and debug text. The companion holds the boundary ring. Both isOutsideBoundary
 * overloads build a Polygon from that ring on every call and negate Turf's point-in-polygon test,
 * so a point counts as outside exactly when TurfJoins.inside returns false.
 */
package app.geofence

import android.location.Location
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfJoins
import kotlin.math.abs

class Geofence {
    companion object {
        /**
         * Points are longitude first, then latitude, as fromLngLat expects; the last point repeats
         * the first so the ring is closed.
         */
        val boundaryPoints = listOf(
            Point.fromLngLat(51.0109156, 26.0448352),
            Point.fromLngLat(50.8851086, 25.7503279),
            Point.fromLngLat(50.7278634, 25.702568),
            Point.fromLngLat(50.7496153, 25.2624028),
            Point.fromLngLat(50.8107203, 24.8492252),
            Point.fromLngLat(50.7657246, 24.6665222),
            Point.fromLngLat(50.8741405, 24.4711163),
            Point.fromLngLat(51.4612893, 24.4192108),
            Point.fromLngLat(51.4629878, 24.6759262),
            Point.fromLngLat(51.7600254, 25.0752392),
            Point.fromLngLat(51.6493903, 25.4660827),
            Point.fromLngLat(51.6684132, 26.0256656),
            Point.fromLngLat(51.1855763, 26.2389109),
            Point.fromLngLat(51.0893252, 26.1019431),
            Point.fromLngLat(51.0109156, 26.0448352)
        )
    }

    object GeoUtils {
        /**
         * Adds distanceTo between each pair of neighbours, in metres as Float, then truncates to
         * Int; an empty or one-element list gives 0 because the loop range is empty.
         */
        fun List<Location>.pathLength(): Int {
            var length = 0.0f
            for (i in 0 until size - 1) {
                length += this[i].distanceTo(this[i + 1])
            }
            return length.toInt()
        }

        /**
         * Gives the smaller angle between two headings in degrees when both lie in 0..360: for
         * a=350 and b=10, diff is 340, so 20 is returned.
         */
        fun angleDifference(a: Double, b: Double): Double {
            val diff = abs(a - b)
            return if (diff > 180) 360 - diff else diff
        }

        /**
         * Builds the test point from longitude and latitude in that order, matching the boundary
         * points.
         */
        fun Location.isOutsideBoundary(): Boolean {
            return !TurfJoins.inside(
                Point.fromLngLat(longitude, latitude),
                Polygon.fromLngLats(listOf(boundaryPoints))
            )
        }

        fun Point.isOutsideBoundary(): Boolean {
            return !TurfJoins.inside(
                Point.fromLngLat(longitude(), latitude()),
                Polygon.fromLngLats(listOf(boundaryPoints))
            )
        }

        /**
         * Accepts a nullable receiver so callers can log a missing fix; otherwise the text is
         * "(lat,lng,alt) <> bearing".
         */
        fun Location?.describe(): String {
            val latitude: Double
            val longitude: Double
            val altitude: Double
            val bearing: Float
            if (this == null)
                return "null location"
            else {
                latitude = this.latitude
                longitude = this.longitude
                altitude = this.altitude
                bearing = this.bearing
            }
            return "(" + latitude + "," + longitude + "," + altitude + ") <> " + bearing
        }
    }
}
