/*
 * Checks Geofence.GeoUtils: isOutsideBoundary on Location and Mapbox Point, angleDifference
 * between headings, and pathLength over a list of fixes. The expected path length is built from
 * Location.distanceTo itself, so that test checks the summing and truncation rather than the
 * distance formula.
 */
package app.geofence

import android.location.Location
import app.geofence.Geofence.GeoUtils.angleDifference
import app.geofence.Geofence.GeoUtils.isOutsideBoundary
import app.geofence.Geofence.GeoUtils.pathLength
import com.mapbox.geojson.Point
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GeofenceTest {

    private fun at(lat: Double, lng: Double) = Location("gps").apply { latitude = lat; longitude = lng }

    @Test
    fun pointsInsideTheServiceAreaAreNotOutside() {
        assertFalse(at(25.2854, 51.5310).isOutsideBoundary())
        // Point takes longitude first, so this is latitude 25.2640, longitude 51.4480.
        assertFalse(Point.fromLngLat(51.4480, 25.2640).isOutsideBoundary())
    }

    @Test
    fun pointsBeyondTheBoundaryAreOutside() {
        assertTrue(at(24.7136, 46.6753).isOutsideBoundary())
        assertTrue(Point.fromLngLat(52.5, 25.3).isOutsideBoundary())
    }

    @Test
    fun headingDifferenceTakesTheShortWayRound() {
        // 350 and 10 are 340 apart one way and 20 the other; the smaller is returned.
        assertEquals(20.0, angleDifference(350.0, 10.0), 0.0)
        assertEquals(90.0, angleDifference(0.0, 90.0), 0.0)
    }

    @Test
    fun pathLengthAddsLegsAndIsZeroForASinglePoint() {
        assertEquals(0, listOf(at(25.0, 51.0)).pathLength())
        val legs = listOf(at(25.0, 51.0), at(25.001, 51.0), at(25.002, 51.0))
        // The two legs are summed as floats and truncated once with toInt, which pathLength has to
        // match.
        assertEquals(legs[0].distanceTo(legs[1]).plus(legs[1].distanceTo(legs[2])).toInt(), legs.pathLength())
    }
}
