/*
 * Checks the rows TimeFilterItems builds for the event time filter: with true the ANY row leads
 * and six rows result, with false the five ranges come in a fixed order. The second test checks
 * the first row shows a two-character day and no icon, the third shows no date, and row colours
 * lose alpha further down the list.
 */
package app.events.adapters

import android.app.Activity
import android.graphics.Color
import com.zendanex.itraffic.constants.EventTimeFilterValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeFilterItemsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun theAnyRowComesFirstOnlyWhenAsked() {
        val with = TimeFilterItems(activity, true).items.map { it.value }
        val without = TimeFilterItems(activity, false).items.map { it.value }
        assertEquals(EventTimeFilterValue.ANY, with.first())
        assertEquals(6, with.size)
        assertEquals(listOf(EventTimeFilterValue.TODAY, EventTimeFilterValue.TOMORROW, EventTimeFilterValue.THIS_WEEK,
            EventTimeFilterValue.WEEKEND, EventTimeFilterValue.THIS_MONTH), without)
    }

    @Test
    fun dayRowsShowADateAndLaterRowsFade() {
        val items = TimeFilterItems(activity, false).items
        val today = items[0]
        assertTrue(today.showDate)
        assertEquals(2, today.day.length)
        assertNull(today.iconRes)
        assertFalse(items[2].showDate)
        assertEquals(255, Color.alpha(items[0].color))
        // Alpha goes 255 at row 0, 229 at row 1 and 191 at row 3, so the fade deepens down the
        // list.
        assertEquals(229, Color.alpha(items[1].color))
        assertEquals(191, Color.alpha(items[3].color))
        // OR-ing in full alpha drops the fade, so only the RGB part 0x1A237E is compared.
        assertEquals(Color.rgb(0x1A, 0x23, 0x7E), items[3].color or (0xFF shl 24))
    }
}
