/*
 * Wraps Compose's Image around painterResource for id and passes the modifier and the optional
 * tint straight through. The null contentDescription leaves accessibility services with no label
 * for the image.
 */
package images

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

/**
 * Draws a drawable resource, optionally tinted, with no content description.
 */
@Composable
fun DrawableImage(@DrawableRes id: Int, modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    Image(painter = painterResource(id), contentDescription = null, modifier = modifier, colorFilter = colorFilter)
}
