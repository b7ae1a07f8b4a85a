/*
 * Item decoration that gives every item a right offset of mRightSpacing pixels and zero on the
 * other three sides, so the last item also gets that trailing space.
 */
package app.contribute

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ContributeSpacingDecoration(private val mRightSpacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = 0
        outRect.right = mRightSpacing
        outRect.top = 0
        outRect.bottom = 0
    }
}
