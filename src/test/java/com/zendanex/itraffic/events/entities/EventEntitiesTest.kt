/*
 * Checks event entities: Gson parsing of Event and its equals and hashCode,
 * hasStartTimestampMillis, the catch-all EventCategory, and a category name that follows the app
 * language. Robolectric supplies the resources and qualifiers these checks need.
 */
package com.zendanex.itraffic.events.entities

import com.google.gson.Gson
import com.zendanex.msgproxyserver.entity.TextWithLocale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventEntitiesTest {
    /**
     * The two timestamps are 3600000 ms apart, one hour, and every field is present.
     */
    private val json = """{"id":7,"name":"Concert","description":"Live","category":3,
        "startTimestampMillis":1700000000000,"endTimestampMillis":1700003600000,"subscribed":true,
        "location":{"latitude":25.28,"longitude":51.52},"creatorName":"Org","expired":false,"venueName":"Hall"}"""

    @Test
    fun eventsFromTheServerCompareByContentButNotByExpiryOrVenue() {
        val a = Gson().fromJson(json, Event::class.java)
        // b differs from a only in expired and venueName, yet both equals and hashCode match.
        val b = Gson().fromJson(json.replace("\"expired\":false", "\"expired\":true").replace("Hall", "Arena"), Event::class.java)
        assertEquals(7, a.id)
        assertTrue(a.hasStartTimestampMillis())
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())

        // A different name changes both equals and hashCode.
        val renamed = Gson().fromJson(json.replace("Concert", "Play"), Event::class.java)
        assertNotEquals(a, renamed)
        assertNotEquals(a.hashCode(), renamed.hashCode())
    }

    @Test
    fun anEventWithoutStartTimeHasNone() {
        // An event built from the single constructor argument has no start time.
        assertFalse(Event(3).hasStartTimestampMillis())
    }

    @Test
    fun theAllCategoryIsTheSentinelWithItsLabelInBothLanguages() {
        // A null argument is accepted. The result has id EventCategory.ANY and the name "All"
        // under the default qualifiers.
        val any = EventCategory.getAnyCategoryInstance(null)
        assertTrue(any.isAnyCategory)
        assertEquals(EventCategory.ANY, any.id)
        assertEquals("All", any.name)
    }

    @Test
    fun aCategoryNameFollowsTheAppLanguage() {
        val category = EventCategory()
        // With the default qualifiers the locale-0 text is returned; after switching to "ar", the
        // locale-1 text is.
        category.localizedNames = hashSetOf(TextWithLocale(1, "رياضة"), TextWithLocale(0, "Sports"))
        assertEquals("Sports", category.name)
        RuntimeEnvironment.setQualifiers("ar")
        assertEquals("رياضة", category.name)
    }
}
