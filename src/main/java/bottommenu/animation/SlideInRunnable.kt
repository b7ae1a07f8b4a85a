/*
 * Animates a sheet from its resting place to one full width or height away, choosing the axis from
 * orientation and display type. SheetRemovalListener, holding the completion callback, is attached
 * to the animation.
 */
package bottommenu.animation

import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.view.View

import com.example.bottommenu.bottommenuview.DisplayType

class SlideInRunnable(
    private val visible: Boolean,
    private val sheet: BottomMenuContainer,
    private val onTransitionCompleted: () -> Unit
) : Runnable {

    override fun run() {
        val duration: Long
        // When visible is false the duration is 0, so the move finishes at once with no visible
        // motion.
        if (visible) {
            duration = 350
        } else {
            duration = 0
        }

        // Landscape dynamic sheets move sideways along X; every other case moves down along Y.
        if (sheet.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            && sheet.displayType === DisplayType.DYNAMIC
        ) {
            val animationSheet: ObjectAnimator =
                ObjectAnimator.ofFloat(sheet, "translationX", 0f, sheet.width.toFloat())
            animationSheet.setDuration(duration)
            animationSheet.start()
            sheet.visibility = View.VISIBLE
            animationSheet.addListener(SheetRemovalListener(sheet, onTransitionCompleted))
        } else {
            val animationSheet: ObjectAnimator =
                ObjectAnimator.ofFloat(sheet, "translationY", 0f, sheet.height.toFloat())
            animationSheet.setDuration(duration)
            animationSheet.start()
            sheet.visibility = View.VISIBLE
            animationSheet.addListener(SheetRemovalListener(sheet, onTransitionCompleted))
        }
    }
}
