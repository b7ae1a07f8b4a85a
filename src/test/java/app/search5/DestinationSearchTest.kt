/*
 * Tests DestinationSearch's online search against a local BackendServer and its offline search
 * over in-memory Destination lists. Online results depend on LocationHolder.location. The tests
 * set it, and teardown clears it together with ServerUrls.PROPERTY so no test sees another's
 * position or address. Setting canceled makes both searches give up: online returns null and
 * offline returns an empty list.
 */
package app.search5

import android.location.Location
import app.location.LocationHolder
import app.network.api.ServerUrls
import com.zendanex.itraffic.backend.BackendServer
import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import com.zendanex.itraffic.msgplaces.search.utils.search.`OnlineDestinationsSearchOperation$OnlineSearchType` as OnlineSearchType
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.GeoPoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 6: a typed query finds destinations online (backend search) and offline (local list). */
@RunWith(RobolectricTestRunner::class)
class DestinationSearchTest {
    private val backend = BackendServer()

    @After
    fun stop() {
        backend.stop()
        System.clearProperty(ServerUrls.PROPERTY)
        LocationHolder.location = null
    }

    /**
     * Builds a POI destination at the given point. The default point is away from 0,0, which the
     * offline search skips.
     */
    private fun dest(id: Int, en: String, lat: Double = 25.3, lng: Double = 51.5) =
        Destination(id, DestinationType.POI, -1, GeoPoint(lat, lng), "ar$id", en, false, null)

    @Test
    fun onlineSearchFindsPlacesNearTheUser() {
        backend.start()
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:${backend.port()}/")
        LocationHolder.location = Location("gps").apply { latitude = 25.2867; longitude = 51.5264 }

        val found = DestinationSearch().searchOnline("souq", OnlineSearchType.ALL, null)!!
        assertEquals(listOf("Souq Waqif"), found.map { it.englishName })
        val souq = found[0]
        assertEquals(DestinationType.POI, souq.destinationType)
        assertEquals(701, (souq.originalIdentifiable as Poi).id)
        // The distance runs from the user position set above to the result and must fall between
        // 600 and 800 m.
        assertTrue(souq.distanceToTargetMeters in 600..800)

        // Within 100 m of the user there is no such place.
        assertEquals(0, DestinationSearch().searchOnline("souq", OnlineSearchType.POIS, 100)!!.size)
    }

    @Test
    fun onlineSearchGivesNullWhenTheServerFailsOrTheSearchIsCancelled() {
        // The backend is not started yet and the property names port 9, so the call fails, and
        // searchOnline must give null rather than throw.
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:9/")
        assertNull(DestinationSearch().searchOnline("souq", OnlineSearchType.ALL, null))

        backend.start()
        System.setProperty(ServerUrls.PROPERTY, "http://127.0.0.1:${backend.port()}/")
        val search = DestinationSearch().apply { canceled = true }
        assertNull(search.searchOnline("souq", OnlineSearchType.ALL, null))
    }

    @Test
    fun offlineSearchMatchesWordsAndTextAndSkipsPointsAtZero() {
        val list = listOf(dest(1, "City Center Mall"), dest(2, "Mall of Qatar", 0.0, 0.0), dest(3, "Corniche"))
        val search = DestinationSearch()
        assertEquals(listOf(1), search.searchOffline("center", list).map { it.destinationId })
        // Padding and case are ignored, so " MALL " matches City Center Mall. Mall of Qatar is
        // left out only because its point is 0,0.
        assertEquals(listOf(1), search.searchOffline(" MALL ", list).map { it.destinationId })
        // "nich" sits inside Corniche, so a match inside a word counts, not only one at a word's
        // start.
        assertEquals(listOf(3), search.searchOffline("nich", list).map { it.destinationId })
        // A query made only of spaces matches nothing.
        assertEquals(0, search.searchOffline("   ", list).size)
    }

    @Test
    fun offlineSearchStopsAtFiftyAndGivesNothingOnceCancelled() {
        val many = (1..80).map { dest(it, "Station $it") }
        // All 80 destinations match, but the result stops at 50.
        assertEquals(50, DestinationSearch().searchOffline("station", many).size)
        assertEquals(0, DestinationSearch().apply { canceled = true }.searchOffline("station", many).size)
    }
}
