/*
 * Adapts an Android Drawable to a Compose Painter. Size and a redraw counter live in Compose
 * state, and DrawableCallback updates both when the drawable invalidates. Because onDraw reads the
 * counter, each invalidation triggers a redraw. Alpha, color filter and layout direction are
 * applied directly to the drawable, while remember and forget calls attach or detach the callback
 * and start or stop animation.
 */
package ui.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/** A [Painter] which draws an Android [Drawable]. */
internal class DrawablePainter(
  val drawable: Drawable
) : Painter(), RememberObserver {
  /**
   * Only changes to this value matter; onDraw reads it to subscribe to them.
   */
  internal var drawInvalidateTick by mutableStateOf(0)
  internal var drawableIntrinsicSize by mutableStateOf(
    if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
      Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
    } else {
      Size.Unspecified
    }
  )

  /**
   * Lazy, so one instance is reused across remember and forget cycles.
   */
  private val callback by lazy { DrawableCallback(this) }

  init {
    if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
      // Start with the drawable's intrinsic bounds
      drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }
  }

  override fun applyAlpha(alpha: Float): Boolean {
    // Example: an alpha of 0.5 gives 127.5, which rounds to 128; the clamp keeps out-of-range
    // inputs between 0 and 255.
    val drawableAlpha = (alpha * 255).roundToInt().coerceIn(0, 255)
    drawable.alpha = drawableAlpha
    return true
  }

  override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
    drawable.colorFilter = colorFilter?.asAndroidColorFilter()
    return true
  }

  override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
    drawable.setLayoutDirection(
      when (layoutDirection) {
        LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
        LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
      },
    )
    return true
  }

  override val intrinsicSize get() = drawableIntrinsicSize

  override fun DrawScope.onDraw() {
    drawIntoCanvas { canvas ->
      // Reading this ensures that we invalidate when invalidateDrawable() is called
      drawInvalidateTick

      // Update the Drawable's bounds
      drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())

      // Save and restore keep canvas changes made by the drawable from leaking into later drawing,
      // even if draw throws.
      canvas.save()
      try {
        drawable.draw(canvas.nativeCanvas)
      } finally {
        canvas.restore()
      }
    }
  }

  override fun onRemembered() {
    drawable.callback = callback
    // The second argument asks the drawable to restart, so animations begin again on each
    // remember.
    drawable.setVisible(true, true)
    if (drawable is Animatable) drawable.start()
  }

  override fun onForgotten() {
    if (drawable is Animatable) drawable.stop()
    drawable.setVisible(false, false)
    // Clearing the callback stops further invalidation and scheduling once the painter leaves
    // composition.
    drawable.callback = null
  }

  override fun onAbandoned() {
    // An abandoned remember gets the same teardown as a forgotten one.
    onForgotten()
  }
}
