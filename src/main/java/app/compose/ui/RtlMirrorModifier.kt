/*
 * Flips a modifier horizontally with a negative x scale when the current layout direction is
 * right-to-left, and returns it unchanged otherwise.
 */
package app.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

object RtlMirrorModifier {
    @Composable
    fun mirror(modifier: Modifier): Modifier = if (LocalLayoutDirection.current == LayoutDirection.Rtl) {
        modifier.graphicsLayer(scaleX = -1f)
    } else modifier
}
