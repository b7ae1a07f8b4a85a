/*
 * Item decoration that adds endSpacing pixels to the right of every item, including the last, and
 * no space on the other sides.
 */
package app.twentyfour

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Right-side spacing decoration
 */
internal class EndSpacingDecoration(private val endSpacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = 0
        outRect.left = 0
        outRect.right = endSpacing
        outRect.bottom = 0
    }
}
