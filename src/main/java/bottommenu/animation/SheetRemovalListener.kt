package bottommenu.animation

import android.animation.Animator
import android.view.ViewGroup

/**
 * Takes a slid-out menu sheet off its parent once the slide animation ends, then reports the
 * hide as completed.
 */
class SheetRemovalListener(
    private val sheet: BottomMenuContainer,
    private val onCompleted: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        (sheet.parent as ViewGroup?)?.removeView(sheet)
        onCompleted()
    }
}
