/*
 * Adds an offset of 8 dp, converted to pixels, above each row of a RecyclerView.
 */
package app.search3

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves 8 dp above every row.
 */
class TopSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Example: at density 1.5, this gives 12 px. Any fraction is truncated.
        outRect.top = (8 * view.resources.displayMetrics.density).toInt()
    }
}
