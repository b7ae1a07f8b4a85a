/*
 * Checks how CameraUpdater turns each MapPayload kind into CameraOptions for a map held by
 * WeakReference. Before each test LocationHolder.location is cleared, so a payload that needs the
 * user's position falls back to LocationConstants.defaultLocation. When the reference is empty the
 * options come back with neither centre nor zoom.
 */
package app.map

import app.location.LocationHolder
import com.mapbox.maps.MapboxMap
import com.zendanex.itraffic.constants.LocationConstants
import com.zendanex.msgcommons.entity.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class CameraUpdaterTest {
    private val map = MapboxMap()
    private val updater = CameraUpdater(WeakReference(map))

    @Before
    fun noFix() {
        LocationHolder.location = null
    }

    @Test
    fun aSinglePointIsCentredAtStreetZoom() {
        // A one-point list payload is centred on that point at the fixed zoom 14.25.
        val options = updater.toCameraOptions(MapPayload.ListPayload(LatLng(25.3, 51.5)))
        // A Mapbox Point stores longitude first; longitude() and latitude() read each by name.
        assertEquals(51.5, options.center!!.longitude(), 1e-9)
        assertEquals(25.3, options.center!!.latitude(), 1e-9)
        assertEquals(14.25, options.zoom!!, 1e-9)
    }

    @Test
    fun aTimedPayloadWithoutAFixCentresOnTheDefaultLocation() {
        // A TimedPayload carries only a zoom, and with no fix the centre comes from the default
        // location.
        val options = updater.toCameraOptions(MapPayload.TimedPayload(16.0))
        assertEquals(LocationConstants.defaultLocation.latitude, options.center!!.latitude(), 1e-9)
        assertEquals(LocationConstants.defaultLocation.longitude, options.center!!.longitude(), 1e-9)
        assertEquals(16.0, options.zoom!!, 1e-9)
    }

    @Test
    fun aLatLngPayloadKeepsItsOwnZoom() {
        val options = updater.toCameraOptions(MapPayload.LatLngPayload(LatLng(25.0, 51.0), 11.0))
        assertEquals(11.0, options.zoom!!, 1e-9)
    }

    @Test
    fun withTheMapGoneTheRequestIsEmpty() {
        // The reference holds null, as when the map is gone.
        val options = CameraUpdater(WeakReference<MapboxMap>(null))
            .toCameraOptions(MapPayload.LatLngPayload(LatLng(25.0, 51.0), 11.0))
        assertNull(options.center)
        assertNull(options.zoom)
    }
}
