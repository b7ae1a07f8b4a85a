/*
 * Gives every item the same spacing on all four sides, whatever its position.
 */
package app.ui.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Offsets of neighbouring items add up: with spacing 8, adjacent items sit 16 apart while
        // the list edges get 8.
        outRect.also {
            it.top = spacing
            it.left = spacing
            it.right = spacing
            it.bottom = spacing
        }
    }

}
