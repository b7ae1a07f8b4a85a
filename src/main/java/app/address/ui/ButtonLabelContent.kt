/*
 * Wraps a label string in an object whose composable invoke operator renders it, so callers write
 * ButtonLabelContent(text)() inside a button's content slot.
 */
package app.address.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppFonts
import com.zendanex.itraffic.R

/**
 * Label for ActionButton: bold 17sp text in the button_label colour, using the
 * app font family.
 */
internal class ButtonLabelContent(
    private val text: String
) {
    @Composable
    operator fun invoke() {
        // colorResource is resolved on each composition, so the colour follows the current
        // resources.
        Text(
            text,
            style = TextStyle(
                color = colorResource(R.color.button_label),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.fontFamily
            )
        )
    }
}
