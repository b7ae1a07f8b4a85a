/*
 * Helpers for Compose text styling, link detection, snapping logs, back-press ownership on views
 * and argument errors.
 */
package app.navigation.utils

import com.zendanex.itraffic.R
import androidx.activity.OnBackPressedDispatcherOwner
import android.view.View
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

object ComposeHelper {
    @Composable
    fun StyledText(color: Color, style: TextStyle, content: @Composable () -> Unit) {
        // Sets the content colour and merges style into the inherited text style for content only.
        // Fields the given style leaves unspecified keep the outer values.
        androidx.compose.runtime.CompositionLocalProvider(
            LocalContentColor provides color,
            LocalTextStyle provides LocalTextStyle.current.merge(style)
        ) {
            content()
        }
    }

}

fun AnnotatedString.hasLinkAnnotations(): Boolean {
    val length = text.length
    // Any link annotation overlapping the whole text counts.
    return hasLinkAnnotations(0, length)
}

fun logSnappingMessage(str: String) {
    // Sends each message to AppLogger with the fixed labels "snapping" and "snappingLog".
    app.logging.AppLogger.log(false, "snapping", "snappingLog", str)
}

fun View.setBackPressedDispatcherOwner(onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner) {
    // Stores the owner as a view tag under composeBackPressedDispatcherOwner, replacing any owner
    // set earlier.
    setTag(R.id.composeBackPressedDispatcherOwner, onBackPressedDispatcherOwner)
}

/**
 * Returning Nothing lets callers use it inside expressions, such as after ?:.
 */
fun throwIllegalArgument(message: String): Nothing {
    throw IllegalArgumentException(message)
}
