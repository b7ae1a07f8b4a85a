/*
 * Dismisses the manager's snackbar when a touch moves more than 150 pixels horizontally or
 * vertically between press and release.
 */
package app.snackbar2

import android.view.MotionEvent
import android.view.View

class SwipeDismissListener(val manager: SnackbarManager) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // 0 is a press and 1 a release. For example, a press at x=10 and a release at x=200 gives
        // 190 > 150 and dismisses.
        when (event!!.action) {
            0 -> {
                manager.downX = event.x
                manager.downY = event.y
            }
            1 -> {
                manager.upX = event.x
                manager.upY = event.y
                var absX = Math.abs(manager.upX - manager.downX)
                var absY = Math.abs(manager.upY - manager.downY)
                if (absX > 150.0f || absY > 150.0f) {
                    manager.dismiss()
                }
            }
        }
        // Returns true for every event, consuming them all.
        return true
    }
}
