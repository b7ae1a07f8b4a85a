/*
 * Clears the owner's animating flag when the image-swap sequence in SpeedUpdateTask ends. The
 * start, cancel and repeat callbacks are ignored.
 */
package app.navigation.preview

import android.animation.Animator

class AnimationResetListenerAlt(
    val owner: SpeedSignController,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        owner.animating = false
    }
}
