package app.snackbar2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import bottommenu.animation.DispatchRunnable
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.i_2
import com.pd.chocobar.ChocoBar

class SnackbarManager {
    var handler: Handler? = null
    var s: Snackbar? = null
    var actionListener: View.OnClickListener? = null
    var downX: Float = 0f
    var upX: Float = 0f
    var downY: Float = 0f
    var upY: Float = 0f

    /**
     * Every step is null-checked, so this also runs when nothing is shown.
     */
    fun dismiss() {
        this.s?.b(3)
        this.s = null
        this.handler?.removeCallbacksAndMessages(null)
        this.handler = null
        this.actionListener = null
    }

    fun isShown(): Boolean {
        this.s?.let {
            var queue = i_2.b()
            var m = it.m
            synchronized(queue.a)
            {
                if (queue.c(m)) {
                    return true
                }
                return false
            }
        }
        return false
    }

    fun show(act: Activity, message: String?, title: String?, proPicResId: Int?, duration: Long, listener: View.OnClickListener?) {
        // Any earlier bar, its pending timer and its listener are cleared before the new one
        // replaces them.
        dismiss()
        actionListener = listener
        var builder = ChocoBar.a()
        var root = act.findViewById<ViewGroup>(android.R.id.content)
        builder.a = root.getChildAt(0)
        builder.l = ContextCompat.getColor(act, R.color.LJKl)
        builder.e = ContextCompat.getColor(act, R.color.LJKwTextColor)
        builder.h = ContextCompat.getColor(act, R.color.LJKWhite)
        builder.f = title
        builder.k = proPicResId ?: 0
        builder.d = message
        // The bar itself never times out. Any automatic timeout comes from the handler posted
        // below.
        builder.c = BaseTransientBottomBar.LENGTH_INDEFINITE
        // Clicks are routed through the manager so that clearing actionListener disables them.
        builder.g = ClickForwarder(this)
        this.s = builder.a()
        // Coordinates are reset so the swipe check does not reuse the previous bar's gesture.
        this.downX = 0f
        this.upX = 0f
        this.downY = 0f
        this.upY = 0f
        (this.s?.c as Snackbar.SnackbarLayout?)?.setOnTouchListener(SwipeDismissListener(this))
        this.s?.let {
            var dur = it.g()
            var cb = it.m
            var queue = i_2.b()

            // If this callback is already current, its duration is updated and its timeout
            // restarted. Otherwise it becomes, or updates, the next entry. It is then promoted and
            // shown at once when there is no current entry or queue.a(current, 4) returns false.
            synchronized(queue.a) {
                if (queue.c(cb)) {
                    queue.c.b = dur
                    queue.b.removeCallbacksAndMessages(queue.c)
                    queue.f(queue.c)
                } else {
                    var isNext = queue.d?.let { cb != null } ?: false
                    if ((isNext && (queue.d!!.a.get() == cb)).equals(true)) {
                        queue.d!!.b = dur
                    } else {
                        queue.d = i_2.c_2(dur, cb)
                    }
                    if (queue.c == null || !queue.a(queue.c!!, 4)) {
                        //null out the current snack
                        queue.c = null
                        //show the next
                        if (queue.d != null) {
                            queue.c = queue.d
                            queue.d = null
                            var cb2 = queue.c!!.a.get()
                            if (cb2 != null) {
                                cb2.show()
                            } else {
                                // The callback reference is gone, so nothing is left current.
                                queue.c = null

                            }

                        }
                    }
                }
            }

        }
        // -1 means no automatic timeout. Otherwise DispatchRunnable runs on the main thread after
        // duration milliseconds.
        if (duration != -1L) {
            handler = Handler(Looper.getMainLooper())
            handler?.postDelayed(DispatchRunnable(1, this), duration)
        }
    }

}
