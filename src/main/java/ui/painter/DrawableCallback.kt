/*
 * Forwards a drawable's callbacks to its DrawablePainter. Invalidation bumps the painter's redraw
 * counter and refreshes its intrinsic size, while scheduling posts or removes runnables on the
 * shared main-thread handler.
 */
package ui.painter

import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size

internal class DrawableCallback(
  private val painter: DrawablePainter
) : Drawable.Callback {
  override fun invalidateDrawable(d: Drawable) {
    painter.drawInvalidateTick++
    val drawable = painter.drawable
    painter.drawableIntrinsicSize =
      if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
        Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
      } else {
        Size.Unspecified
      }
  }

  override fun scheduleDrawable(
    d: Drawable,
    what: Runnable,
    `when`: Long,
  ) {
    // The `when` value is an uptime timestamp, passed straight to postAtTime.
    Handlers.mainHandler.value.postAtTime(what, `when`)
  }

  override fun unscheduleDrawable(
    d: Drawable,
    what: Runnable,
  ) {
    Handlers.mainHandler.value.removeCallbacks(what)
  }
}
