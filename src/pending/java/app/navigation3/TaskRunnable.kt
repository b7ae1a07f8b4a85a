package app.navigation3

import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.emoji2.text.d_2
import androidx.emoji2.text.g_2
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.source.i_2
import com.google.common.collect.t_2
import com.zendanex.itraffic.navigationnotification.newui.SwippeableCardView
import androidx.core.content.ContextCompat
import java.util.concurrent.ThreadPoolExecutor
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
    /**
     * kind picks the branch and fixes the types of arg1 to arg3. Any value other than 0 or 1 runs
     * the else branch, and a mismatched argument throws ClassCastException.
     */
    override fun run() {
        when(kind) {
            0 -> {
                 ((this.arg1 as r_2)).c.H(((this.arg2 as t_2.a_2)).h(), arg3 as i_2.b_2)
            }
            1 -> {
                 // Inflates the notification card into the root view and wires up swipe handling.
                 val cardTemplate = (this.arg1 as NotificationAnimator).getBaseView().rootView as ViewGroup
                 val animator = (this.arg1 as NotificationAnimator)
                 // attachToRoot is false, so the view gets cardTemplate's layout params but is not
                 // added yet; it is positioned first and added below.
                 val inflatedView = (this.arg2 as LayoutInflater).inflate(2131558762, cardTemplate, false)
                 if (animator.animated) {
                     inflatedView.findViewById<View>(2131362906).setBackgroundColor(ContextCompat.getColor(cardTemplate.getContext(), 2131100478))
                 }
                 // Positioning happens before addView so the card is placed before it joins the
                 // hierarchy.
                 animator.positionView(inflatedView)
                 cardTemplate.addView(inflatedView)
                 animator.notificationContainer = inflatedView as SwippeableCardView
                 animator.notificationView = inflatedView.findViewById<View>(2131362904) as RelativeLayout
                 animator.applyVisibility()
                 val context = animator.getBaseView().getContext()
                 val swipeCardView = animator.getNotificationContainer()
                 // The same detector is set as the touch listener and stored on the container, so
                 // both paths see one gesture state.
                 val listener = SwipeCardGestureListener(animator, swipeCardView)
                 val detector = GestureDetector(context, listener)
                 animator.getNotificationContainer().setOnTouchListener(GestureTouchListener(detector))
                 animator.getNotificationContainer().setGestureDetector(detector)
                 (this.arg3 as Function0<*>).invoke()
            }
            else -> {
                val initializer = this.arg1 as EmojiCompatInitializer.b_2
                val callback = this.arg2 as d_2.i_2
                val executor = this.arg3 as ThreadPoolExecutor
                // Every failure here, including the missing config, goes to callback.a and then
                // shuts the executor down, since no load will use it.
                try {
                    val config = androidx.emoji2.text.a_2.a(initializer.a)
                    if ((config == null)) {
                        // Thrown so that the catch below reports it through the callback.
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    } else {
                        val loader = config.a as g_2.b_2
                        // The executor is set under loader.d's lock before the load starts at the
                        // next step.
                        synchronized((loader.d)) {
                            loader.f = executor
                        }
                        config.a.a(androidx.emoji2.text.e_2(callback, executor))
                    }
                } catch (error: Throwable) {
                    callback.a(error)
                    executor.shutdown()
                }
            }
        }
    }
}
