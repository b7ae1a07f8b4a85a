/*
 * Tests three sets of rules. The first is how attractionMapper fills defaults for fields Gson left
 * out. The second is how AttractionRepository indexes attractions by surId and marks them
 * available from stored or updated subscriptions. The third is how TagManager records an emptied
 * tag in the "tags_repo" preferences. The repository is reached through static members, so the
 * subscription store written in one step is what rebuildIndex reads in the next.
 */
package app.personalization2

import android.content.Context
import app.personalization.mapping.PersonalizationMappers
import app.settings.TagManager
import com.google.gson.Gson
import com.zendanex.itraffic.personalization.data.AttractionEntity
import com.zendanex.itraffic.personalization.data.SocialMediaLinkType
import com.zendanex.itraffic.tags.Tagged
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Rules job 33 rests on: attraction mapping defaults, the attraction index, alert-tag bookkeeping. */
@RunWith(RobolectricTestRunner::class)
class PersonalizationRulesTest {

    /**
     * Parsing through Gson leaves each field that is absent from the JSON at whatever Gson
     * assigns, and the mapping defaults are measured against that.
     */
    private fun entity(json: String) = Gson().fromJson(json, AttractionEntity::class.java)

    @Test
    fun mappingDefaultsMissingFlagsAndDropsUnknownSocialLinks() {
        val attraction = PersonalizationMappers.attractionMapper.convert(entity(
            """{"surId":7,"title":"Expo","socialMediaLinks":[
               {"id":1,"link":"https://example.org","type":"WEBSITE"},{"id":2,"link":"x","type":"FAX"}]}"""
        ))

        assertFalse(attraction.hasTime)
        assertFalse(attraction.isPaid)
        assertTrue(attraction.shouldAddToCalendar)
        assertEquals(emptyList<Any>(), attraction.tags)
        // Two links go in and one comes out: the FAX entry is dropped and only WEBSITE is kept.
        assertEquals(listOf(SocialMediaLinkType.WEBSITE), attraction.socialMediaLinks!!.map { it.type })
    }

    @Test
    fun indexKeepsTheLastDuplicateAndMarksLocallySubscribedAttractions() {
        // Saving id 2 before rebuildIndex is what makes attraction 2 available straight after the
        // rebuild.
        AttractionRepository.subscriptionStore.saveSubscribedIds(listOf(2))
        AttractionRepository.rebuildIndex(listOf(
            entity("""{"surId":1,"title":"first"}"""),
            entity("""{"surId":2,"title":"second"}"""),
            entity("""{"surId":1,"title":"first again"}""")
        ))

        // surId 1 appears twice and the later entry replaces the earlier one, so the index holds
        // two attractions, not three.
        assertEquals("first again", AttractionRepository.getAttraction(1)!!.title)
        assertEquals(2, AttractionRepository.getAllAttractions()!!.size)
        assertTrue(AttractionRepository.getAttraction(2)!!.isAvailable)

        // updateSubscriptions replaces the marks rather than adding to them: after subscribing to
        // [1] only, attraction 2 loses its availability.
        AttractionRepository.updateSubscriptions(listOf(1))
        assertTrue(AttractionRepository.getAttraction(1)!!.isAvailable)
        assertFalse(AttractionRepository.getAttraction(2)!!.isAvailable)
    }

    @Test
    fun anEmptiedTagIsSentAsClearedAndKeptUnderItsKey() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tags_repo", Context.MODE_PRIVATE)
        val manager = TagManager()

        manager.updateTag("KEY", Tagged("personalization", listOf("team_1")))
        assertTrue(prefs.getString("TAGS_KEY", null)!!.contains("team_1"))

        // After two updates to the same key, TAGS_KEY holds one entry, not two. An emptied list is
        // sent with null values, while the copy stored under KEY keeps the empty list.
        manager.updateTag("KEY", Tagged("personalization", emptyList()))
        val sent = Gson().fromJson(prefs.getString("TAGS_KEY", null), Array<Tagged>::class.java)
        assertEquals(1, sent.size)
        assertNull(sent[0].values)
        assertEquals(emptyList<String>(), Gson().fromJson(prefs.getString("KEY", null), Tagged::class.java).values)
    }
}
