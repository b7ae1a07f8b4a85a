package app.cymemex.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.zendanex.itraffic.app.ConsumerItrafficApp

class GridSpacingDecoration : RecyclerView.ItemDecoration() {

    // Falls back to a fixed pixel spacing when the converted value rounds to zero
    val edgeSpacing = if (AppUtils.dpToPx(ConsumerItrafficApp.context, 0.68f).toInt() == 0) 2f else AppUtils.dpToPx(ConsumerItrafficApp.context, 0.68f)
    /**
     * Same fallback as edgeSpacing, but to 1 px.
     */
    val middleSpacing = if (AppUtils.dpToPx(ConsumerItrafficApp.context, 0.34f).toInt() == 0) 1f else AppUtils.dpToPx(ConsumerItrafficApp.context, 0.34f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // Entries are classed by adapter position modulo 3. Remainder 0 gets right edge spacing, 2 gets
        // left edge spacing, and 1 gets middle spacing on both sides.
        if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) % 3 == 0) {
            outRect.right = (edgeSpacing).toInt()
        }

        if (parent.getChildAdapterPosition(view) % 3 == 2) {
            outRect.left = (edgeSpacing).toInt()
        }

        if (parent.getChildAdapterPosition(view) % 3 == 1) {
            outRect.right = (middleSpacing).toInt()
            outRect.left = (middleSpacing).toInt()
        }

        // Top is the sum of both spacings; with both fallbacks it is 2 + 1 = 3 px.
        outRect.top = (edgeSpacing + middleSpacing).toInt()
    }
}
