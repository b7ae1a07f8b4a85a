/*
 * Runs a deferred action chosen by kind: 0 requests a layout pass on a BottomMenuContainer, and
 * any other value dismisses a SnackbarManager.
 */
package bottommenu.animation

import app.snackbar2.SnackbarManager

class DispatchRunnable(
    private val kind: Int,
    private val target: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val sheet = target as BottomMenuContainer
                sheet.requestLayout()
            }
            else -> {
                val manager = target as SnackbarManager
                manager.dismiss()
            }
        }
    }
}
