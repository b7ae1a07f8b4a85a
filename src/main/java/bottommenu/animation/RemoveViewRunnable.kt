/*
 * Detaches the sheet from its root layout and then calls the completion callback, so the callback
 * always runs after removal.
 */
package bottommenu.animation

import androidx.constraintlayout.widget.ConstraintLayout

class RemoveViewRunnable(
    private val rootLayout: ConstraintLayout,
    private val sheet: BottomMenuContainer,
    private val onTransitionCompleted: () -> Unit
) :
    Runnable {
    override fun run() {
        rootLayout.removeView(sheet)
        onTransitionCompleted()
    }
}
