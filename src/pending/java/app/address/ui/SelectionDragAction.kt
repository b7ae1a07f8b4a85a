package app.address.ui

import U.d1_2
import a0.k0_2
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.c0_2
import androidx.compose.ui.focus.FocusManager
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * classId picks the behaviour: 0 clears focus and runs dragPosition as a callback. Any other value
 * returns a packed offset built from the selection state.
 */
class SelectionDragAction(
    @JvmField val selectionManager: Any?,
    @JvmField val classId: Int,
    @JvmField val dragPosition: Any?
) : Function0<Any> {
    override fun invoke(): Any {
        val selectionManager = this.selectionManager
        val dragPosition = this.dragPosition
        when (this.classId) {
            // Focus is cleared before the callback runs, so the callback sees the field unfocused.
            0 -> {
                (selectionManager as FocusManager).clearFocus(false)
                (dragPosition as Function0<*>).invoke()

                return Unit
            }
            else -> {
                // Centre of the magnifier for the handle being dragged; stays unspecified when there is none
                val magnifierSize = ((dragPosition as k0_2<*>).value as a1.k_2).a
                val manager = selectionManager as c0_2
                val dragOffset = manager.i()
                // Packed value of the unspecified offset
                var center = 9205357640488583168L
                if (dragOffset != null) {
                    val text = manager.d?.a?.a
                    // Empty or absent text leaves the centre unspecified.
                    if (text != null && text.a.length != 0) {
                        val handle = manager.p.value as Handle?
                        if (handle != null) {
                            // l().b packs two offsets. Cursor and start read the high 32 bits and
                            // end reads the low 32. For 0x0000000500000009, start is 5 and end is
                            // 9.
                            val rawOffset = when (handle) {
                                Handle.Cursor, Handle.SelectionStart -> (manager.l().b shr 32).toInt()
                                Handle.SelectionEnd -> (manager.l().b and 0xffffffffL).toInt()
                            }
                            val layoutResult = manager.d?.d()
                            if (layoutResult != null) {
                                val currentText = manager.d?.a?.a
                                if (currentText != null) {
                                    manager.b_4.a(rawOffset)
                                    val clampedOffset = d1_2.h(rawOffset, 0, currentText.a.length)
                                    val dragX = s0.c_2.d(layoutResult.d(dragOffset.a))
                                    val textLayout = layoutResult.a
                                    val line = textLayout.f(clampedOffset)
                                    val lineLeft = textLayout.g(line)
                                    val lineRight = textLayout.h(line)
                                    // The line edges are passed smaller first, so the range stays
                                    // valid even when left exceeds right.
                                    val centerX = d1_2.g(dragX, min(lineLeft, lineRight), max(lineLeft, lineRight))
                                    // A zero magnifierSize skips the distance check. Otherwise the
                                    // centre is set only when the drag's x lies within half the
                                    // high-32-bit value of centerX.
                                    if (a1.k_2.b(magnifierSize, 0L) ||
                                        !(abs(dragX - centerX) > (magnifierSize shr 32).toInt() / 2)
                                    ) {
                                        val paragraphs = textLayout.b
                                        val lineTop = paragraphs.d(line)
                                        // y is the midpoint between the two line positions. With
                                        // 40 and 60, it is 50.
                                        center = Wg.c_2.b(centerX, (paragraphs.b(line) - lineTop) / 2 + lineTop)
                                    }
                                }
                            }
                        }
                    }
                }
                return s0.c_2(center)
            }
        }
    }
}
