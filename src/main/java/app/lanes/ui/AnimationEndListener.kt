/*
 * Forwards only the end of an animation to a no-argument callback and ignores start, cancel and
 * repeat.
 */
package app.lanes.ui

import android.animation.Animator

class AnimationEndListener(private val callback: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        callback()
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
