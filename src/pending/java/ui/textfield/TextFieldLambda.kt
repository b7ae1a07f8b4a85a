/*
 * Wraps one TextFieldCore call as a Function2 of a composer and an Int, so the call can be
 * replayed with the arguments captured at construction. The composer passed in at invoke time is
 * the one used.
 */
package ui.textfield

import a0.i_2
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.w_2
import app.lazy.TextFieldCore
import n0.h_2

// Re-invokes TextFieldCore with the captured arguments and the captured change flags.
internal class TextFieldLambda(
    val text: String,
    val colors: h_2,
    val textStyle: TextStyle,
    val singleLine: Boolean,
    val minLines: Int,
    val maxLines: Int,
    val onTextLayout: (TextLayoutResult) -> Unit,
    val onValueChange: (text: String) -> Unit,
    val animationDuration: Long,
    val maxChars: Int,
    val fieldShape: w_2,
    val changed: Int
): Function2<i_2, Int, Unit> {
    override fun invoke(composer: i_2, updateFlags: Int) {
        // The lowest bit is forced on in the captured flags: changed 6 becomes 7, and 7 stays 7.
        TextFieldCore(
            text = text,
            colors = colors,
            textStyle = textStyle,
            singleLine = singleLine,
            minLines = minLines,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            onValueChange = onValueChange,
            animationDuration = animationDuration,
            maxChars = maxChars,
            fieldShape = fieldShape,
            composer,
            changed or 1
        )
    }

}
