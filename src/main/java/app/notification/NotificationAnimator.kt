/*
 * Shows and hides a notification card placed just under a base view. It grows the card down from
 * its top edge and shrinks it back up, each with a 300 ms scale animation. baseView, notification
 * and notificationContainer are lateinit and must be assigned before showView or positionView
 * runs; only animateOut checks this and returns early. Both show and hide set visibility and then
 * call applyVisibility, where visibilityOverride can keep the card hidden.
 */
package app.notification

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Rect
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import app.util.AppUtils
import com.zendanex.itraffic.navigationnotification.newui.SwippeableCardView

class NotificationAnimator(val animated: Boolean) {

    lateinit var notification: RelativeLayout
    lateinit var baseView: View
    lateinit var notificationContainer: SwippeableCardView
    var visibility = GONE
    /**
     * This has an effect only when it is GONE and only while visibility is VISIBLE; see
     * applyVisibility.
     */
    var visibilityOverride: Int? = null
    @JvmField
    var stateHolder: OnSwipeDismissListener? = null

    fun applyVisibility() {
        // Example: visibility VISIBLE with override GONE gives GONE, while an override of
        // INVISIBLE or null gives VISIBLE. When visibility is GONE, the override is ignored.
        if (visibility == VISIBLE && visibilityOverride!=null && visibilityOverride == GONE) {
            notificationContainer.visibility = GONE
        } else {
            notificationContainer.visibility = visibility
        }
    }

    fun animateOut(callback: () -> Unit = DefaultCallback) {

        if (!::notificationContainer.isInitialized) {
            return
        }
        // The pivot is at the top-left, so scaling Y shrinks the card toward its top edge.
        notificationContainer.pivotX = 0f
        notificationContainer.pivotY = 0f
        val pvhScaleX =
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1f)
        val pvhScaleY =
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0f)

        val objectAnimator =
            ObjectAnimator.ofPropertyValuesHolder(
                notificationContainer,
                pvhScaleX,
                pvhScaleY
            )
        objectAnimator.duration = 300
        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Visibility and the callback change only here, after the collapse, so the container
            // stays visible at its shrinking scale until then.
            override fun onAnimationEnd(animation: Animator) {
                visibility = GONE

                applyVisibility()
                callback()

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        objectAnimator.start()
    }


    companion object {
        // True when a visible view draws a shadow: elevation, card elevation, a foreground or a layered background.
        fun isElevated(theBaseView: View): Boolean {
            return theBaseView.visibility == VISIBLE && ((theBaseView.elevation > 0) || (theBaseView is CardView && theBaseView.cardElevation > 0f) || (theBaseView.foreground != null || theBaseView.background is LayerDrawable))
        }

    }

    /**
     * Places the view right below baseView, with baseView's width. When baseView, its bottommost visible
     * child or that child's topmost visible child draws a shadow, the view is moved up by 4dp.
     */
    fun positionView(view: View) {

        // baseView's rect is mapped into its root view's coordinates. The children below are
        // measured on screen, and those screen values are only compared with each other.
        val element = baseView.rootView as ViewGroup
        val rectF = Rect()
        baseView.getDrawingRect(rectF)
        element.offsetDescendantRectToMyCoords(baseView, rectF)
        val firstX = rectF.left
        val firstY = rectF.top
        val firstWidth = baseView.width
        // A hidden baseView counts as zero tall, so the view is placed at its top edge.
        val firstHeight: Int =
            if (baseView.visibility == VISIBLE) {
                baseView.height
            } else {
                0
            }
        var bottomChild: View? = null
        var bottommostY = Int.MIN_VALUE
        if (baseView is ViewGroup) {
            val clickedView = baseView as ViewGroup
            val location = IntArray(2)
            for (i in 0 until clickedView.childCount) {
                val childView = clickedView.getChildAt(i)
                if (childView.visibility == VISIBLE) {
                    childView.getLocationOnScreen(location)
                    val indexValue = location[1]
                    val childHeight = childView.height
                    val difference = indexValue + childHeight
                    // The comparison is strict, so among children ending at the same y the first
                    // in child order wins. With no visible child, bottomChild stays null and
                    // counts as not elevated.
                    if (difference > bottommostY) {
                        bottommostY = difference
                        bottomChild = childView
                    }
                }
            }
        }
        val theBaseView = baseView
        val baseViewIsElevated =
            isElevated(theBaseView)
        val isBottomElevated = bottomChild != null && isElevated(bottomChild)
        var topChild: View? = null
        val min = bottomChild
        if (min is ViewGroup) {
            val horizontalBasis = min
            if (horizontalBasis.visibility == VISIBLE) {
                val location = IntArray(2)
                var overheadHeight = Int.MAX_VALUE
                for (i in 0 until horizontalBasis.childCount) {
                    val childView = horizontalBasis.getChildAt(i)
                    if (childView.visibility == VISIBLE) {
                        childView.getLocationOnScreen(location)
                        val difference = location[1]
                        val indexValue = location[1]
                        // Picks the visible grandchild with the smallest screen top, again keeping
                        // the first on ties.
                        if (indexValue < overheadHeight) {
                            overheadHeight = difference
                            topChild = childView
                        }
                    }
                }
            }
        }
        val isTopElevated = topChild?.let { isElevated(it) } ?: false
        val combinedHeight = firstHeight
        // Example: top 100, height 200, a shadow found and 4dp converting to 8px give y = 100 +
        // 200 - 8 = 292. With no shadow, y is 300.
        view.y = firstY + combinedHeight - (if (baseViewIsElevated || isBottomElevated || isTopElevated) AppUtils.dpToPx(theBaseView.context, 4).toFloat() else 0f)
        view.x = firstX.toFloat()
        view.layoutParams.width = firstWidth
    }

    fun showView(view: View) {

        positionView(notificationContainer)
        // Removes any earlier content, so notification holds only the latest view.
        notification.removeAllViews()
        notification.addView(view)

        // Visibility is set before the animation starts, so the card is visible while it scales
        // in; an override of GONE still keeps it hidden.
        visibility = VISIBLE
        applyVisibility()
        notificationContainer.pivotX = 0f
        notificationContainer.pivotY = 0f

        val pvhScaleX =
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1f)
        val pvhScaleY =
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)

        val objectAnimator =
            ObjectAnimator.ofPropertyValuesHolder(
                notificationContainer,
                pvhScaleX,
                pvhScaleY
            ).apply {
                // The overshoot lets scale Y pass 1 briefly before settling, giving a small bounce
                // under the base view.
                interpolator = OvershootInterpolator()
            }
        objectAnimator.duration = 300
        objectAnimator.start()
    }


}
