/*
 * Fetches stadium data from a local BackendServer through the WorldCupApi Retrofit service and
 * maps it with EntityMappers. It then checks the mappers alone on hand-built entities. It runs as
 * a plain JUnit test without Robolectric. The service holder is created with the instance, but
 * getService is called only inside the tests, after start() has pointed ServerUrls.PROPERTY at the
 * server.
 */
package app.stadium

import app.network.api.RetrofitServiceHolder
import app.network.api.ServerUrls
import app.stadium.menu.WorldCupApi
import com.zendanex.itraffic.backend.BackendServer
import com.zendanex.itraffic.worldcup.data.EntityMappers
import com.zendanex.itraffic.worldcup.data.GateRouteEntity
import com.zendanex.itraffic.worldcup.data.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Job 30 (stadium navigation): stadiums, a stadium's model and its routes by parking type. */
class StadiumDataTest {

    private val server = BackendServer()
    private val api = RetrofitServiceHolder(WorldCupApi::class.java)

    @Before
    fun start() {
        server.start()
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:" + server.port())
    }

    @After
    fun stop() {
        System.clearProperty(ServerUrls.PROPERTY)
        server.stop()
    }

    @Test
    fun stadiumModelAndSpectatorRoutesComeFromTheServer() {
        // The stadium is found by name. Its id then keys both the model request and the gate-route
        // request, each sent with the same position 25.30, 51.50.
        val stadiums = EntityMappers.stadiumSummaryMapper.mapAll(api.getService().getStadiums("en").execute().body()!!)
        val khalifa = stadiums.first { it.info.name == "Khalifa International Stadium" }

        val model = EntityMappers.stadiumModelMapper.convert(
            api.getService().getStadiumModel("en", khalifa.info.id, 25.30, 51.50).execute().body()!!)
        assertEquals(khalifa.info.id, model.stadiumInfo!!.id)
        // The spectator parking and the VIP parking come back in separate lists of the model.
        assertEquals(listOf("Aspire P1"), model.availableParkings!!.map { it.name })
        assertEquals(listOf("Aspire VIP"), model.vipParkings!!.map { it.name })

        val routes = EntityMappers.gateRouteMapper.mapAllNullable(
            api.getService().getGateRoutes("en", khalifa.info.id, 25.30, 51.50, "spectator").execute().body())!!
        // Asking for "spectator" routes yields only the spectator parking, not the VIP one.
        assertEquals(listOf("Aspire P1"), routes.map { it.parkingName })
        val route = routes[0]
        assertEquals(Status.NORMAL, route.status)
        // The total must equal driving plus walking minutes, and the walking path must end at the
        // stadium's own location.
        assertEquals(route.drivingEtaMins + route.walkingEtaMins, route.totalEtaMins)
        assertEquals(khalifa.info.location, route.walkingPath!!.endPoint)
    }

    @Test
    fun routeStatusIsReadExactlyAndAMissingWalkingPathStaysMissing() {
        // Only the status varies and every other field is fixed, so each assertion isolates how
        // the status string is read.
        fun route(status: String?) = GateRouteEntity(
            7, status, null, 5, 2000, null, null, null, null, 3, 200, null, 8)

        assertEquals(Status.AT_PARKING, EntityMappers.gateRouteMapper.convert(route("AT_PARKING")).status)
        assertEquals(Status.AT_GATE, EntityMappers.gateRouteMapper.convert(route("AT_GATE")).status)
        // The status must match exactly: lower-case "at_gate" and null both fall back to NORMAL.
        assertEquals(Status.NORMAL, EntityMappers.gateRouteMapper.convert(route("at_gate")).status)
        assertEquals(Status.NORMAL, EntityMappers.gateRouteMapper.convert(route(null)).status)
        // With this entity, the mapped route's walkingPath stays null.
        assertNull(EntityMappers.gateRouteMapper.convert(route("AT_GATE")).walkingPath)
        // mapAllNullable passes null through as null, while mapAll on an empty list gives an empty
        // list.
        assertNull(EntityMappers.gateRouteMapper.mapAllNullable(null))
        assertTrue(EntityMappers.gateRouteMapper.mapAll(emptyList()).isEmpty())
    }
}
