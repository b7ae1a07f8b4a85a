/*
 * Tests EtaRequester, whose answer comes through a callback on the main looper, against a local
 * BackendServer. Each test sets ServerUrls.PROPERTY itself before calling ask, so the same helper
 * serves both a working address and a failing one.
 */
package app.route.eta

import android.os.Looper
import app.network.api.ServerUrls
import com.zendanex.itraffic.backend.BackendServer
import com.zendanex.msgnavigationservices.entity.GpsPoint
import com.zendanex.msgnavigationservices.eta.DestinationEtaOutput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 9 (route preview): the time and distance to a destination come from the ETA service. */
@RunWith(RobolectricTestRunner::class)
class EtaRequesterTest {
    private val server = BackendServer()

    @Before
    fun start() {
        server.start()
    }

    @After
    fun stop() {
        System.clearProperty(ServerUrls.PROPERTY)
        server.stop()
    }

    /**
     * Polls for the callback. Each round idles the main looper so posted work runs, then sleeps 20
     * ms. After 10 seconds without an answer the loop stops, and answer!! throws and fails the
     * test.
     */
    private fun ask(): Pair<String, DestinationEtaOutput?> {
        var answer: Pair<String, DestinationEtaOutput?>? = null
        EtaRequester().requestEta("gate", GpsPoint(25.3, 51.5), GpsPoint(25.3, 51.52)) { name, eta ->
            answer = name to eta
        }
        // The answer comes on the main thread, as on a device.
        val until = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return answer!!
    }

    @Test
    fun etaToADestination() {
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:${server.port()}/")
        val (name, eta) = ask()
        assertEquals("gate", name)
        // About 2 km straight, 1.3 road factor, at 40 km/h: about 4 minutes.
        assertTrue(eta!!.distanceMeters in 2500.0..2700.0)
        // The delta of 1.0 accepts anything from 3 to 5 minutes.
        assertEquals(4.0, eta.timeMins, 1.0)
    }

    @Test
    fun aFailedCallReportsNoEta() {
        // Under the unserved path the call fails, and the callback still arrives with the name but
        // a null ETA.
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:${server.port()}/nothing-here/")
        val (name, eta) = ask()
        assertEquals("gate", name)
        assertNull(eta)
    }
}
