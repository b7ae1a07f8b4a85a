/*
 * Checks that LocationGeocoder names a point through the local BackendServer, in English or Arabic
 * depending on its constructor flag. When no server answers, it falls back to the coordinates as
 * text. The name helper turns the callback API into a return value by polling the main looper
 * until a label arrives or ten seconds pass.
 */
package geocode

import android.os.Looper
import app.network.api.ServerUrls
import com.zendanex.itraffic.backend.BackendServer
import com.zendanex.msgcommons.entity.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 8: a destination's point is named through the backend's getGeocode. */
@RunWith(RobolectricTestRunner::class)
class LocationGeocoderTest {
    private val backend = BackendServer()

    @After
    fun stop() {
        backend.stop()
        System.clearProperty(ServerUrls.PROPERTY)
    }

    /**
     * Returns null if no callback arrives within ten seconds; the callback's second argument is
     * ignored.
     */
    private fun name(geocoder: LocationGeocoder, point: LatLng): String? {
        var label: String? = null
        geocoder.geocode(point) { text, _ -> label = text }
        val until = System.currentTimeMillis() + 10_000
        while (label == null && System.currentTimeMillis() < until) {
            // Runs any queued main-looper tasks, where the callback may be waiting, then sleeps
            // briefly so that background work can progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return label
    }

    @Test
    fun namesAPointInTheChosenLanguage() {
        backend.start()
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:${backend.port()}/")
        val msheireb = LatLng(25.2868, 51.5265)
        // false asks for the English name and true for the Arabic one.
        assertEquals("Msheireb", name(LocationGeocoder(false), msheireb))
        assertEquals("مشيرب", name(LocationGeocoder(true), msheireb))
    }

    @Test
    fun fallsBackToTheCoordinatesWhenTheServerIsDown() {
        // No backend is started in this test, and the URL points at a port the test never listens
        // on, so the request fails.
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:9/")
        // The fallback text is the latitude, a comma, then the longitude.
        assertEquals("25.286801,51.5265", name(LocationGeocoder(false), LatLng(25.2868001, 51.5265)))
    }
}
