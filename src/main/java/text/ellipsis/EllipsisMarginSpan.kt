/*
 * Adds no indent. When the last laid-out line of the text is ellipsized, it shifts the canvas
 * right by that line's left offset plus the ellipsis width, both measured by LanesInfo.
 */
package text.ellipsis

import ellipsis.EllipsisState
import ellipsis.EllipsisStateHolder

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

/**
 * LeadingMarginSpan 可以为TextView添加自定义效果，包括首行缩进，悬挂缩进等
 * getLeadingMargin()： return的是缩进距离的单位px
 * drawLeadingMargin(): 绘制
 *
 */
class EllipsisMarginSpan : LeadingMarginSpan{


    /**
     * Returns zero so the span never indents text; only the drawing hook is used.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

    /**
     * 绘制
     */
    override fun drawLeadingMargin(
        c: Canvas?, p: Paint?, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence?, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        if (layout != null && p != null){
            // Maps the span's start offset to its line and acts only when that line is the final
            // one.
            val line = layout.getLineForOffset(start)
            if (line == (layout.lineCount -1)){
                val isExpand: EllipsisState = EllipsisStateHolder.state
                if (layout.getEllipsisCount(line) > 0){
                    val textLeft = LanesInfo.getLineLeft(layout,line,p)
                    val ellipsisWidth = LanesInfo.getEllipsisWidth(layout,line,p)
                    val mWidth = ellipsisWidth + textLeft
                    //把画布移到当前行的末尾
                    if (mWidth != 0f){
                        c!!.translate(mWidth,0f)
                    }
                }
            }
        }
    }
}
