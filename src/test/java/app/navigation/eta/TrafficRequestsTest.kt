/*
 * Runs the ETA and traffic requests against a local BackendServer that is started for each test.
 * ServerUrls.PROPERTY points at the server's port so the requests reach it. Each test builds an
 * input from the shared start and end points and a list of segment ids. It then runs the request
 * synchronously with executeBlocking and casts the result to the type it expects. The property is
 * set after the server starts and cleared before it stops, so no test inherits another's address.
 */
package app.navigation.eta

import app.network.api.ServerUrls
import com.zendanex.itraffic.backend.BackendServer
import com.zendanex.msgcommons.exceptions.ServerException
import com.zendanex.msgnavigationservices.entity.EtaInput
import com.zendanex.msgnavigationservices.entity.GpsPoint
import com.zendanex.msgnavigationservices.entity.MlsTrafficInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 9 and 10: segment times and traffic along the route, from the traffic service. */
@RunWith(RobolectricTestRunner::class)
class TrafficRequestsTest {
    private val server = BackendServer()
    private val start = GpsPoint(25.3, 51.5)
    private val end = GpsPoint(25.3, 51.52)

    @Before
    fun start() {
        server.start()
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:${server.port()}/")
    }

    @After
    fun stop() {
        System.clearProperty(ServerUrls.PROPERTY)
        server.stop()
    }

    @Test
    fun etaPerSegmentOfTheRoute() {
        // One of the two ids is a segment the server knows and the other is not; the result must
        // list both in the order given.
        val input = EtaInput("8.8.5", start, end, listOf(11, 900001), null, true, false, "device-1", "en")
        val result = EtaRequest(input).executeBlocking() as EtaResult

        assertEquals(listOf(11, 900001), result.etaList.map { it.id })
        // Segment 11 is a shipped one, driven at its current 25 km/h; the other takes the plain share.
        assertTrue(result.etaList[0].eta > result.etaList[1].eta)
        // The double-bang makes a missing flag fail the test with an exception rather than let it
        // pass.
        assertFalse(result.betterRouteAvailable!!)
    }

    @Test
    fun congestionOfTheRouteSegments() {
        val result = MlsTrafficRequest(MlsTrafficInput(start, end, listOf(11, 900001))).executeBlocking() as TrafficResponse

        assertEquals(2, result.trafficList.size)
        // 25 km/h against 60 free-flow is heavy; the unknown segment flows freely.
        assertEquals(2.toByte(), result.trafficList[0].congestion)
        // A segment rated heavy is also flagged for display.
        assertTrue(result.trafficList[0].shouldDisplay)
        assertEquals(0.toByte(), result.trafficList[1].congestion)
    }

    @Test
    fun anUnansweredRequestIsAServerError() {
        // Putting a directory the server does not serve in front of every path turns each call
        // into a 404. executeBlocking must raise that as a ServerException carrying the status,
        // rather than return a result.
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:${server.port()}/nothing-here/")
        try {
            MlsTrafficRequest(MlsTrafficInput(start, end, listOf(11))).executeBlocking()
            fail()
        } catch (e: ServerException) {
            assertEquals(404, e.statusCode)
        }
    }
}
