/*
 * Measures the offsets GridSpacingDecoration and RtlSpacingDecoration give items of a laid-out
 * RecyclerView grid at mdpi. grid builds a 300 by 600 px list of plain views in a real activity
 * and lays it out so the layout manager holds a view for each position; offsets asks a decoration
 * for one position's Rect. The RTL test switches the qualifiers to Arabic midway to see the gap
 * move to the other side.
 */
package app.cymemex.adapters

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mdpi")
class SpacingDecorationTest {
    /**
     * Measures and lays out by hand at 300 by 600 px so findViewByPosition finds the children
     * without waiting for a frame.
     */
    private fun grid(count: Int, spans: Int): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = GridLayoutManager(activity, spans)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = count
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { minimumHeight = 10 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        activity.setContentView(list)
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 300, 600)
        return list
    }

    private fun offsets(list: RecyclerView, decoration: RecyclerView.ItemDecoration, position: Int): Rect {
        val rect = Rect()
        // Throws if the position has no laid-out view; a fresh RecyclerView.State is passed each
        // time.
        decoration.getItemOffsets(rect, list.layoutManager!!.findViewByPosition(position)!!, list, RecyclerView.State())
        return rect
    }

    @Test
    fun theThreeColumnGridSpacesByColumn() {
        val list = grid(6, 3)
        val decoration = GridSpacingDecoration()
        // At mdpi 0.68 dp and 0.34 dp round to no pixel, so the 2 px and 1 px fallbacks apply.
        assertEquals(Rect(0, 3, 2, 0), offsets(list, decoration, 0))
        // The middle column splits the 2 px into 1 on each side, with the same 3 px on top.
        assertEquals(Rect(1, 3, 1, 0), offsets(list, decoration, 1))
        assertEquals(Rect(2, 3, 0, 0), offsets(list, decoration, 2))
        // Position 3 starts the second row yet gets the same offsets as position 0, so offsets
        // follow the column.
        assertEquals(Rect(0, 3, 2, 0), offsets(list, decoration, 3))
    }

    @Test
    fun theTwoColumnGridMirrorsItsGapInArabic() {
        val list = grid(2, 2)
        assertEquals(Rect(0, 0, 1, 1), offsets(list, RtlSpacingDecoration(), 0))
        // The right-hand item gets no side gap; only the left one keeps 1 px on its right.
        assertEquals(Rect(0, 0, 0, 1), offsets(list, RtlSpacingDecoration(), 1))
        RuntimeEnvironment.setQualifiers("ar")
        // Under ar the same first item moves its 1 px to the left side.
        assertEquals(Rect(1, 0, 0, 1), offsets(list, RtlSpacingDecoration(), 0))
    }
}
