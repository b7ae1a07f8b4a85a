/*
 * Syncs metro stations from a local backend with SolveRiaSyncTask.doWork, then queries
 * getStationsSortedByDistance from one point near Sport City. The tests check that results come
 * nearest first with strictly growing distances, that the main-only flag and the result limit are
 * applied, and that doWork returns false rather than throwing once the server is stopped.
 */
package solveria

import app.network.api.ServerUrls
import com.zendanex.itraffic.backend.BackendServer
import geo.LocationUtils
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 26: the metro stations come from the backend and are listed nearest first. */
@RunWith(RobolectricTestRunner::class)
class SolveRiaSyncTaskTest {

    private val server = BackendServer()
    private val executor = Executors.newSingleThreadScheduledExecutor()

    @Before
    fun start() {
        server.start()
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:${server.port()}/")
    }

    @After
    fun stop() {
        System.clearProperty(ServerUrls.PROPERTY)
        server.stop()
        executor.shutdownNow()
    }

    /**
     * One shared origin for every distance query, so the expected station order holds across
     * tests.
     */
    private val nearSportCity = LocationUtils.createLocation(25.2640, 51.4490, "gps")

    @Test
    fun stationsSyncedAndSortedByDistance() {
        assertTrue(SolveRiaSyncTask(executor).doWork())

        val all = getStationsSortedByDistance(nearSportCity, 10, false)
        assertEquals(listOf("Sport City", "Al Waab link", "Msheireb"), all.map { it.station.name })
        assertTrue(all[0].distance < all[1].distance && all[1].distance < all[2].distance)
    }

    @Test
    fun onlyMainStationsAndLimit() {
        assertTrue(SolveRiaSyncTask(executor).doWork())

        // With the flag true the test expects Al Waab link to be dropped; with a limit of 1 only
        // the nearest station, Sport City, is kept.
        assertEquals(listOf("Sport City", "Msheireb"), getStationsSortedByDistance(nearSportCity, 10, true).map { it.station.name })
        assertEquals(listOf("Sport City"), getStationsSortedByDistance(nearSportCity, 1, false).map { it.station.name })
    }

    @Test
    fun unreachableServerFailsWithoutThrowing() {
        // Stopping the server before doWork makes the fetch fail; stop in @After then runs on the
        // already stopped server.
        server.stop()
        assertFalse(SolveRiaSyncTask(executor).doWork())
    }
}
