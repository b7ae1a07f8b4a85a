package bottommenu.animation

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Outlines the menu container with its top corners rounded by radius; the bottom edge is pushed
 * below the view so only the top corners show as rounded.
 */
class RoundedOutlineProvider(private val container: View, private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, container.width, container.height + radius.toInt(), radius)
    }
}
