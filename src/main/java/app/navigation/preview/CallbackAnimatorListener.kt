/*
 * Turns a no-argument function into an animator listener that calls it once the animation ends.
 * SpeedUpdateTask passes SignHider or SignImageUpdater here.
 */
package app.navigation.preview

import android.animation.Animator

class CallbackAnimatorListener(
    val callback: () -> Unit,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        callback.invoke()
    }
}
