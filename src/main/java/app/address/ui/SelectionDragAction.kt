/*
 * On invocation, returns one of two results chosen by classId: for 0 it clears focus and then runs
 * a callback; for any other value it works out where a text-selection magnifier should be centred.
 * The constructor arguments are untyped and are cast in each branch, so classId 0 must be paired
 * with a FocusManager and a function, and every other classId with a TextFieldSelectionManager and
 * a MutableState holding an IntSize. The file-level suppression allows access to Compose internals
 * such as Handle and the manager's drag state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.address.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.focus.FocusManager
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class SelectionDragAction(
    @JvmField val selectionManager: Any?,
    @JvmField val classId: Int,
    @JvmField val dragPosition: Any?
) : Function0<Any> {
    override fun invoke(): Any {
        val selectionManager = this.selectionManager
        val dragPosition = this.dragPosition
        when (this.classId) {
            // Clears focus without forcing it, runs the callback afterwards, and returns Unit to
            // satisfy Function0<Any>.
            0 -> {
                (selectionManager as FocusManager).clearFocus(false)
                (dragPosition as Function0<*>).invoke()

                return Unit
            }
            else -> {
                // Centre of the magnifier for the handle being dragged; stays unspecified when there is none
                val magnifierSize = ((dragPosition as MutableState<*>).value as IntSize).packedValue
                val manager = selectionManager as TextFieldSelectionManager
                val dragOffset = manager.currentDragPosition
                // Packed value of the unspecified offset
                var center = 9205357640488583168L
                // A missing drag position, absent or empty text, no dragging handle or no layout
                // leaves center unspecified.
                if (dragOffset != null) {
                    val text = manager.state?.textDelegate?.text
                    if (text != null && text.text.length != 0) {
                        val handle = manager.draggingHandle
                        if (handle != null) {
                            val rawOffset = when (handle) {
                                Handle.Cursor, Handle.SelectionStart -> manager.value.selection.start
                                Handle.SelectionEnd -> manager.value.selection.end
                            }
                            val layoutResult = manager.state?.layoutResult
                            if (layoutResult != null) {
                                val currentText = manager.state?.textDelegate?.text
                                if (currentText != null) {
                                    // Selection offsets refer to the original text, while the
                                    // layout is built from the transformed text, so the offset is
                                    // mapped and then clamped to 0..length before its line is
                                    // looked up.
                                    val transformedOffset = manager.offsetMapping.originalToTransformed(rawOffset)
                                    val clampedOffset = transformedOffset.coerceIn(0, currentText.text.length)
                                    // Moves the drag point into the inner text coordinates that
                                    // the layout uses.
                                    val dragX = layoutResult.translateDecorationToInnerCoordinates(dragOffset).x
                                    val textLayout = layoutResult.value
                                    val line = textLayout.getLineForOffset(clampedOffset)
                                    val lineLeft = textLayout.getLineLeft(line)
                                    val lineRight = textLayout.getLineRight(line)
                                    // min and max keep the bounds in order, which coerceIn
                                    // requires.
                                    val centerX = dragX.coerceIn(min(lineLeft, lineRight), max(lineLeft, lineRight))
                                    // The width is the high 32 bits of the packed size. Example:
                                    // for a line spanning x 10 to 200 and a magnifier width of
                                    // 100, a drag at x 250 gives centerX 200; the distance of 50
                                    // is not over 50, so center is set. A drag at x 260 is 60
                                    // away, so center stays unspecified. A zero size skips this
                                    // check.
                                    if (magnifierSize == 0L ||
                                        !(abs(dragX - centerX) > (magnifierSize shr 32).toInt() / 2)
                                    ) {
                                        val paragraphs = textLayout.multiParagraph
                                        val lineTop = paragraphs.getLineTop(line)
                                        // The vertical position is the midpoint between the line's
                                        // top and bottom.
                                        center = Offset(centerX, (paragraphs.getLineBottom(line) - lineTop) / 2 + lineTop).packedValue
                                    }
                                }
                            }
                        }
                    }
                }
                return Offset(center)
            }
        }
    }
}
