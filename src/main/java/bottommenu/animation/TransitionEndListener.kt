/*
 * Removes the sheet from its root layout when a framework Transition ends, then reports
 * completion; start, pause, resume and cancel do nothing.
 */
package bottommenu.animation

import android.transition.Transition

import androidx.constraintlayout.widget.ConstraintLayout

class TransitionEndListener(
    private val rootLayout: ConstraintLayout,
    private val sheet: BottomMenuContainer,
    private val onCompleted: () -> Unit
) : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {
    }

    override fun onTransitionEnd(transition: Transition) {
        rootLayout.removeView(sheet)
        onCompleted() //Hide completed.
    }

    /**
     * A cancelled transition neither removes the sheet nor calls onCompleted.
     */
    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionResume(transition: Transition) {
    }
}
