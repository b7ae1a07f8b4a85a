/*
 * Checks PrayerTimes.isNightModeApplicable against the shared entriesByDate map, which both setUp
 * and tearDown empty. Entries are keyed by day and month in dd-MM form. With no entry for today it
 * reports night; with the entry given here it reports day.
 */
package prayer

import com.zendanex.msgcommons.prayer.RawPrayerEntry
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NightModeTest {

    @Before
    fun setUp() = PrayerTimes.entriesByDate.clear()

    @After
    fun tearDown() = PrayerTimes.entriesByDate.clear()

    @Test
    fun withoutTodaysEntryItCountsAsNight() {
        assertTrue(PrayerTimes.isNightModeApplicable())
    }

    @Test
    fun betweenShoroqAndMaghribItIsDay() {
        val today = SimpleDateFormat("dd-MM", Locale.ENGLISH).format(Date())
        // The key is today's date in the same dd-MM form, so the lookup finds this entry.
        PrayerTimes.entriesByDate[today] = RawPrayerEntry(today, "00:00", "00:00", "12:00", "15:00", "23:59", "23:59")
        assertFalse(PrayerTimes.isNightModeApplicable())
    }
}
