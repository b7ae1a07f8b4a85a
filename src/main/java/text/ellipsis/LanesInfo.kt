package text.ellipsis

import android.graphics.Paint
import android.text.Layout

/**
 * Measures where a line's ellipsis sits.
 */
object LanesInfo {
    private const val ELLIPSIS = "\u2026"

    /** X where the line's visible text ends and the ellipsis begins. */
    fun getLineLeft(layout: Layout, line: Int, paint: Paint): Float {
        val ellipsisStart = layout.getLineStart(line) + layout.getEllipsisStart(line)
        return layout.getPrimaryHorizontal(ellipsisStart)
    }

    /** Width of the ellipsis drawn with the given paint. */
    fun getEllipsisWidth(layout: Layout, line: Int, paint: Paint): Float =
        paint.measureText(ELLIPSIS)
}
