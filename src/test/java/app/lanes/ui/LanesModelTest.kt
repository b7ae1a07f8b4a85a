/*
 * Drives LanesModel with a route summary and then location updates, against a local HttpServer
 * that answers every request with one fixed lanes stretch. start records each request's method and
 * path, points ServerUrls at the server, clears any sticky MultiValueMap left from before and
 * registers the test on EventBus to collect lanes events. The test waits for that sticky event as
 * the sign the lanes arrived, then checks that a position inside the stretch shows its lanes and
 * one past its end hides them. stop unregisters, clears the property and stops the server.
 */
package app.lanes.ui

import android.location.Location
import app.event.LocationUpdateEvent
import app.network.api.ServerUrls
import com.sun.net.httpserver.HttpServer
import com.zendanex.msgcommons.entity.GeoPoint
import java.net.InetSocketAddress
import java.util.Locale
import model.route.RouteSummary
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 10 (lanes during guidance): lanes of the route are fetched, then shown where the driver is. */
@RunWith(RobolectricTestRunner::class)
class LanesModelTest {
    private lateinit var server: HttpServer
    /**
     * Method and path of each request, so the test can check one POST went to the route's lanes
     * URL.
     */
    private val paths = mutableListOf<String>()
    /**
     * LanesInfoAvailableEvent and LanesInfoNotAvailableEvent objects in the order they arrive.
     */
    private val posted = mutableListOf<Any>()

    // A lanes stretch from 51.5000 to 51.5050 east along latitude 25.3.
    private val lanes = """[{"startPoint":{"latitude":25.3,"longitude":51.5},"endPoint":{"latitude":25.3,"longitude":51.505},
        "instructionText":"Keep right","exitNumber":"12","orderedLanes":[{"arrowFileName":"lane_straight","direction":"s","highlighted":false},
        {"arrowFileName":"lane_right","direction":"r","highlighted":true}]}]"""

    @Subscribe
    fun onAvailable(event: LanesInfoAvailableEvent) { posted.add(event) }

    @Subscribe
    fun onNotAvailable(event: LanesInfoNotAvailableEvent) { posted.add(event) }

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, read back later through server.address.port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            paths.add(exchange.requestMethod + " " + exchange.requestURI.path)
            val body = lanes.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:${server.address.port}/")
        // A sticky MultiValueMap still on the bus would end the wait loop before this test's fetch
        // completes.
        EventBus.getDefault().removeStickyEvent(MultiValueMap::class.java)
        EventBus.getDefault().register(this)
    }

    @After
    fun stop() {
        EventBus.getDefault().unregister(this)
        System.clearProperty(ServerUrls.PROPERTY)
        server.stop(0)
    }

    private fun at(lat: Double, lng: Double) = LocationUpdateEvent().also {
        it.location = Location("test").apply { latitude = lat; longitude = lng }
    }

    @Test
    fun lanesShowOnlyOnTheirStretch() {
        val model = LanesModel(Locale.ENGLISH)
        val route = listOf(GeoPoint(25.3, 51.49), GeoPoint(25.3, 51.52))
        // The route runs east along latitude 25.3 from 51.49 to 51.52, covering the stretch; its
        // uuid ends the request path.
        model.onNavigationResultAvailableEvent(RouteSummary(route, emptyList(), 3000, 300, "route-uuid"))
        val deadline = System.currentTimeMillis() + 10_000
        // Polls up to 10 s for the sticky MultiValueMap, taken as the sign the lanes answer has
        // been stored.
        while (EventBus.getDefault().getStickyEvent(MultiValueMap::class.java) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        // Locale.ENGLISH gives the en segment of the path.
        assertEquals(listOf("POST /navigation/en/android/lanes/display/route-uuid"), paths)

        model.onLocationEvent(at(25.3, 51.5025))
        // single fails unless exactly one event was posted for this position.
        val shown = (posted.single() as LanesInfoAvailableEvent).data
        assertEquals(listOf("lane_straight", "lane_right"), shown.lanesImages)
        assertEquals("12", shown.exit)
        assertTrue(shown.shouldShowTbtInstruction)
        // Half of the 0.005° stretch is left: about 252 m at this latitude.
        assertTrue(shown.distanceMeter in 240..260)

        // 51.51 lies past the stretch's end at 51.505, so the next event reports no lanes.
        model.onLocationEvent(at(25.3, 51.51))
        assertTrue(posted[1] is LanesInfoNotAvailableEvent)
    }
}
