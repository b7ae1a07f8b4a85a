/*
 * Draws a round speed sign sized to the smaller side of its bounds: a white disc with a ring, the
 * speed in the middle and, when mls is set, that number smaller below it. alert turns the ring and
 * the speed red. The alpha is kept in paintAlpha and applied again to each paint after its colour
 * is set, since setting a Paint's colour also replaces its alpha.
 */
package speedicon

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * The current-speed sign: the speed in km/h on a white disc, ringed red while [alert] is set,
 * with the speed limit ([mls]) below it when one is known.
 */
class SpeedIconDrawable : Drawable() {
    var speed: Int = 0
    var mls: Int? = null
    var alert: Boolean = false

    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var paintAlpha = 255

    override fun draw(canvas: Canvas) {
        // E.g. bounds 120 by 80 give size 80, radius 40, ring width about 6.7 and speed text 30.4.
        val size = minOf(bounds.width(), bounds.height()).toFloat()
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        val radius = size / 2f
        ring.strokeWidth = size / 12f
        ring.color = if (alert) Color.RED else Color.DKGRAY
        ring.alpha = paintAlpha
        fill.color = Color.WHITE
        fill.alpha = paintAlpha
        // Disc and ring share radius minus half the stroke, so the ring's outer edge meets the
        // bounds.
        canvas.drawCircle(cx, cy, radius - ring.strokeWidth / 2f, fill)
        canvas.drawCircle(cx, cy, radius - ring.strokeWidth / 2f, ring)
        text.color = if (alert) Color.RED else Color.BLACK
        text.alpha = paintAlpha
        text.textSize = size * 0.38f
        // A baseline a third of the text size below centre roughly centres the digits vertically.
        canvas.drawText(speed.toString(), cx, cy + text.textSize / 3f, text)
        mls?.let {
            text.color = Color.DKGRAY
            text.alpha = paintAlpha
            text.textSize = size * 0.18f
            // The limit sits 0.7 of the radius below centre, inside the ring.
            canvas.drawText(it.toString(), cx, cy + radius * 0.7f, text)
        }
    }

    override fun setAlpha(alpha: Int) {
        paintAlpha = alpha
        fill.alpha = alpha
        ring.alpha = alpha
        text.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fill.colorFilter = colorFilter
        ring.colorFilter = colorFilter
        text.colorFilter = colorFilter
    }

    /**
     * Translucent, since the corners outside the disc are left clear.
     */
    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
