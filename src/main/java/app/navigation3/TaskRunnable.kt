/*
 * Deferred Runnable selected by kind; kind 1 inflates a notification card, attaches it to the root
 * view of the NotificationAnimator's base view, stores the card and its inner layout on the
 * animator, and wires swipe gestures. The card is positioned and added before visibility and touch
 * handling are applied, and the arg3 callback runs only after all of that wiring is done.
 */
package app.navigation3

import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.zendanex.itraffic.navigationnotification.newui.SwippeableCardView
import androidx.core.content.ContextCompat
import app.notification.GestureTouchListener
import app.notification.NotificationAnimator
import app.notification.SwipeCardGestureListener

/** Runs one of several deferred tasks, selected by [kind]. */
class TaskRunnable(
    val arg1: Any,
    val arg2: Any,
    val arg3: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
            }
            1 -> {
                 // Inflates the notification card into the root view and wires up swipe handling.
                 val cardTemplate = (this.arg1 as NotificationAnimator).baseView.rootView as ViewGroup
                 val animator = (this.arg1 as NotificationAnimator)
                 // Inflating with attachToRoot false takes layout params from the root but leaves
                 // the view detached, so addView below attaches it exactly once.
                 val inflatedView = (this.arg2 as LayoutInflater).inflate(2131558762, cardTemplate, false)
                 if (animator.animated) {
                     inflatedView.findViewById<View>(2131362906)!!.setBackgroundColor(ContextCompat.getColor(cardTemplate.getContext(), 2131100478))
                 }
                 animator.positionView(inflatedView)
                 cardTemplate.addView(inflatedView)
                 // The inflated root is cast to SwippeableCardView, so the layout's top element
                 // has to be of that type.
                 animator.notificationContainer = inflatedView as SwippeableCardView
                 animator.notification = inflatedView.findViewById<View>(2131362904) as RelativeLayout
                 animator.applyVisibility()
                 val context = animator.baseView.getContext()
                 val swipeCardView = animator.notificationContainer
                 val listener = SwipeCardGestureListener(animator, swipeCardView)
                 val detector = GestureDetector(context, listener)
                 // The same detector goes both to the touch listener and to the card itself.
                 animator.notificationContainer.setOnTouchListener(GestureTouchListener(detector))
                 animator.notificationContainer.setGestureDetector(detector)
                 (this.arg3 as Function0<*>).invoke()
            }
            else -> {
            }
        }
    }
}
