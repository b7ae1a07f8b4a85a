/*
 * Item decoration that gives every item spacing pixels on all four sides. Adjacent items each add
 * their own, so with spacing 8 the gap between two items is 16 while the list edges get 8.
 */
package app.twentyfour

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal spacing on all sides of each item
 */
internal class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        outRect.top = spacing
        outRect.left = spacing
        outRect.right = spacing
        outRect.bottom = spacing
    }
}
