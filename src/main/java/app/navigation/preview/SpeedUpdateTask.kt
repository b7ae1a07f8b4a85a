/*
 * Applies one speed reading to the sign on the main thread. It stores the speed, restarts the
 * five-second DelayedAction, and writes the speed text in a color chosen by the limit comparison
 * and night mode. It then runs at most one of three animations: hide below the limit, show at or
 * above it, or swap the image when the limit changed while the sign is shown. The animating flag
 * stops a second animation from starting until the running one's listeners clear it.
 */
package app.navigation.preview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.core.content.ContextCompat
import app.util.AppUtils

class SpeedUpdateTask(
    val owner: SpeedSignController,
    val speed: Int,
) : Runnable {
    override fun run() {
        owner.currentSpeed = speed

        // Removing the earlier callbacks means the delayed clear fires only after five seconds
        // with no newer reading.
        owner.handler?.removeCallbacksAndMessages(null)
        owner.handler = Handler(Looper.getMainLooper()).also {
            it.postDelayed(DelayedAction(0, owner), 5000L)
        }

        val shownSpeed = owner.currentSpeed
        val shownLimit = owner.speedLimit
        if (shownSpeed != null && shownLimit != null) {
            val views = owner.binding
            if (views != null) {
                views.subtitleText.text = shownSpeed.toString()
                val isDark = owner.nightMode
                val ctx = views.rootLayout.context
                // A speed strictly below the limit takes the first color pair; equal or above
                // takes the second. For example, 50 at limit 50 takes the second.
                val colorRes = if (shownSpeed < shownLimit) {
                    if (isDark) 2131100634 else 2131100633
                } else {
                    if (isDark) 2131100636 else 2131100635
                }
                views.subtitleText.setTextColor(
                    ContextCompat.getColor(ctx, colorRes)
                )
            }
        }

        // The text still updates during an animation, but the choice of animation waits for a
        // later reading.
        if (owner.animating) return
        owner.animating = true

        val speedNow = owner.currentSpeed
        val limit = owner.speedLimit

        // Hide the sign once the speed drops below the limit
        if (speedNow != null && limit != null) {
            val views = owner.binding
            // Visibility 0 is View.VISIBLE. For example, speed 45 with limit 50 and a shown sign
            // shrinks it from scale 0.6 to 0, then SignHider hides it and clears the flag.
            if (views != null && views.iconImage.visibility == 0 && speedNow < limit) {
                val hideViews = owner.binding ?: return
                val scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.6f, 0.0f)
                val scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.6f, 0.0f)
                val shrink = ObjectAnimator.ofPropertyValuesHolder(hideViews.iconImage, scaleXHolder, scaleYHolder)
                shrink.duration = 500L
                val hider = SignHider(hideViews, owner)
                shrink.addListener(CallbackAnimatorListener(hider))
                shrink.start()
                return
            }
        }

        // Show the sign when the speed reaches the limit
        if (owner.binding != null && speedNow != null && limit != null && owner.binding!!.iconImage.visibility != 0 && speedNow >= limit) {
            val imageViews = owner.binding
            if (imageViews != null) {
                val signRes = owner.getSignImageRes()
                if (signRes != null) {
                    imageViews.iconImage.setImageResource(signRes)
                    imageViews.iconImage.tag = signRes
                }
            }

            val showViews = owner.binding ?: return
            val imageView = showViews.iconImage
            // Resets offsets and scale left by an earlier show or shrink, so the animation starts
            // from the resting position at full size.
            imageView.translationX = 0.0f
            imageView.translationY = 0.0f
            imageView.scaleX = 1.0f
            imageView.scaleY = 1.0f
            imageView.visibility = View.VISIBLE
            val rootContext = showViews.rootLayout.context
            // The two AppUtils.dpToPx results are the end offsets of the move.
            val targetX = AppUtils.dpToPx(rootContext, 30.5f)
            val targetY = AppUtils.dpToPx(rootContext, -34.3f)

            val translateX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0.0f, targetX)
            val translateY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0.0f, targetY)
            val shrinkScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.6f)
            val shrinkScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.6f)
            val move = ObjectAnimator.ofPropertyValuesHolder(imageView, translateX, translateY, shrinkScaleX, shrinkScaleY)
            move.duration = 500L

            val growScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1.0f)
            val growScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1.0f)
            val expand = ObjectAnimator.ofPropertyValuesHolder(imageView, growScaleX, growScaleY)
            expand.duration = 500L
            expand.interpolator = OvershootInterpolator()

            val holdScale = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.0f)
            val hold = ObjectAnimator.ofPropertyValuesHolder(imageView, holdScale)
            hold.duration = 1500L
            hold.interpolator = OvershootInterpolator()

            val sequence = AnimatorSet()
            // With AnimatorSet.Builder, move starts only after both hold and expand end. So hold
            // (1500 ms) and expand (500 ms) begin together and move follows, about 2000 ms in all.
            sequence.play(move).after(hold).after(expand)
            // The flag clears only when the whole set ends, not after each part.
            sequence.addListener(AnimationResetListener(owner))
            sequence.start()
            return
        }

        // Update sign image while visible
        val visibleViews = owner.binding
        // The tag holds the id set last. An id that differs from the current limit's triggers a
        // swap, for example when the limit changes from 50 to 60 while the sign is shown.
        val needImageSwap = if (visibleViews != null && visibleViews.iconImage.visibility == 0 && visibleViews.iconImage.tag != null) {
            val res = owner.getSignImageRes()
            res != null && visibleViews.iconImage.tag != res
        } else false

        if (needImageSwap) {
            val swapViews = owner.binding ?: return
            val scaleDownX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.6f, 0.0f)
            val scaleDownY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.6f, 0.0f)
            val shrink = ObjectAnimator.ofPropertyValuesHolder(swapViews.iconImage, scaleDownX, scaleDownY)
            shrink.duration = 500L
            // The image changes at the end of the shrink, while the icon is at scale 0, so the old
            // and new signs never mix on screen.
            shrink.addListener(CallbackAnimatorListener(SignImageUpdater(owner)))

            val scaleUpX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 0.6f)
            val scaleUpY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 0.6f)
            val expand = ObjectAnimator.ofPropertyValuesHolder(swapViews.iconImage, scaleUpX, scaleUpY)
            expand.duration = 500L
            expand.interpolator = OvershootInterpolator()

            val sequence = AnimatorSet()
            // Grows back to 0.6, the scale the show sequence leaves the sign at.
            sequence.play(expand).after(shrink)
            sequence.addListener(AnimationResetListenerAlt(owner))
            sequence.start()
        } else {
            // No animation started, so the flag clears at once; leaving it set would block every
            // later animation.
            owner.animating = false
        }
    }
}
