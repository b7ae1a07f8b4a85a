/*
 * Adapts a plain lambda to Animator.AnimatorListener, running it from onAnimationEnd and ignoring
 * the other three callbacks.
 */
package app.personalization.ui

import android.animation.Animator

class AnimationEndListener(private val endAction: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    /**
     * Android also calls onAnimationEnd after a cancel, so endAction runs for cancelled animations
     * too.
     */
    override fun onAnimationEnd(animation: Animator) { endAction() }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
