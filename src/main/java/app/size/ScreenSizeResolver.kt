/*
 * Resolves a square size from the display's longer side, read anew on each call, so a 1080 by 2400
 * pixel screen gives 2400 by 2400.
 */
package app.size

import android.content.Context
import kotlin.math.max

data class ScreenSizeResolver(
    private val context: Context
) : SizeResolver {
    override suspend fun resolve(): Size {
        val displayMetrics = context.resources.displayMetrics
        val size = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val pixels = Dimension.Pixels(size)
        return Size(pixels, pixels)
    }
}
