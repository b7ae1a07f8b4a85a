/*
 * SpeedUpdateTask posts this runnable five seconds after each speed update. For kind 0, it clears
 * the speed text and hides the sign when the stored speed is above 5. Any other kind does nothing.
 */
package app.navigation.preview

import android.view.View

class DelayedAction(
    val kind: Int,
    val target: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val controller = target as SpeedSignController
                val b = controller.binding ?: return
                val speed = controller.currentSpeed ?: return
                if (speed > 5) {
                    b.subtitleText.text = ""
                    b.iconImage.visibility = View.GONE
                }
            }
            else -> {
            }
        }
    }
}
