package speedicon

import android.graphics.Bitmap

/** The bitmap the speed sign is drawn into, with the drawable that draws it. */
class SpeedIconBitmap(val bitmap: Bitmap, val drawable: SpeedIconDrawable)

/**
 * Keeps the speed sign shown on the map: its bitmap, the speed and limit last drawn into it, and
 * where a redrawn bitmap goes ([onUpdate], e.g. the map's image for the sign).
 */
class SpeedIconHolder(sizePx: Int, private val onUpdate: (Bitmap) -> Unit) {
    val iconBitmap = SpeedIconBitmap(
        Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888),
        SpeedIconDrawable().apply { setBounds(0, 0, sizePx, sizePx) }
    )
    var lastSpeed: Int? = null
    var lastMls: Int? = null

    fun updateBitmap(bitmap: Bitmap) = onUpdate(bitmap)
}
