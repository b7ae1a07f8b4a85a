/*
 * Fetches the special POIs from a local backend through the Retrofit service for language "en" and
 * checks how they convert. The single POI must become one summary with its id, name, no media, no
 * zoom centre and one map pin. The info mapper must match a media type string to the enum ignoring
 * case, and a value with no match must give NONE.
 */
package selnotia

import app.network.api.RetrofitServiceHolder
import app.network.api.ServerUrls
import com.example.bottommenu.dralelia.viewmodel.DraleLiaMediaType
import com.zendanex.itraffic.backend.BackendServer
import com.zendanex.itraffic.dralelia.data.DraleLiaInfoEntity
import dralelia.DraleLiaMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

/** Job 27: the special POIs fetched from the backend become summaries with their map pins. */
class DraleLiaSummaryConverterTest {

    private val server = BackendServer()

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

    /**
     * The call runs synchronously with execute; Retrofit gives a null body for a non-success
     * response, so !! then fails the test with a NullPointerException.
     */
    private fun fetch() = RetrofitServiceHolder(DraleLiaApi::class.java).getService().fetchSpecialPois("en").execute().body()!!

    @Test
    fun specialPoisBecomeSummaries() {
        val summaries = DraleLiaSummaryConverter().mapAll(fetch())

        val festival = summaries.single()
        assertEquals(901, festival.id)
        assertEquals("National Day Festival", festival.info.name)
        assertEquals(DraleLiaMediaType.NONE, festival.info.mediaType)
        assertNull(festival.info.defaultZoomCenterLocation)
        assertEquals(listOf(9011), festival.mapPins!!.map { it.surId })
    }

    @Test
    fun mediaTypeMatchedIgnoringCase() {
        val info = fetch().single().info
        // typed converts a copy of the fetched info in which only the media type differs, so each
        // assertion isolates the effect of that one string.
        fun typed(type: String?) = DraleLiaMapper.infoMapper.convert(copy(info, type)).mediaType

        assertEquals(DraleLiaMediaType.IMAGE, typed("image"))
        assertEquals(DraleLiaMediaType.VIDEO, typed("Video"))
        // "AUDIO" has no matching media type, so the mapper is expected to fall back to NONE.
        assertEquals(DraleLiaMediaType.NONE, typed("AUDIO"))
    }

    /**
     * Rebuilds the entity by position, so the argument order must track the entity's constructor;
     * mediaType takes the eleventh place, after mediaUrl.
     */
    private fun copy(info: DraleLiaInfoEntity, mediaType: String?) = DraleLiaInfoEntity(
        info.id, info.name, info.shortName, info.locationName, info.categoryName, info.location, info.iconUrl,
        info.defaultZoomLevel, info.defaultZoomCenterLocation, info.mediaUrl, mediaType, info.workingHoursText,
        info.description, info.richDescription, info.richWorkingHours, info.phoneNumber, info.shouldShowOnMainMap, info.typeId
    )
}
