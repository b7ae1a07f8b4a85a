/*
 * Slides a sheet in from the right, makes it visible, and then posts a layout pass.
 */
package bottommenu.animation

import android.animation.ObjectAnimator
import android.os.Handler
import android.view.View

class SlideInHorizontalRunnable(
    private val sheet: BottomMenuContainer,
    private val duration: Long
) : Runnable {
    override fun run() {
        // The sheet starts one width to the right and ends at rest; a 400px wide sheet moves from
        // 400 to 0.
        val animation : ObjectAnimator = ObjectAnimator.ofFloat(sheet, "translationX", sheet.width.toFloat(), 0f)
        animation.setDuration(duration)
        animation.start()
        sheet.setVisibility(View.VISIBLE)
        Handler().post(DispatchRunnable(0, sheet))
    }
}
