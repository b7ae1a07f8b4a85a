/*
 * Shows at most one indefinite ChocoBar snackbar per manager. show first tears everything down,
 * routes the action through ClickForwarder and touches through SwipeDismissListener, then
 * optionally schedules a timed callback. The touch coordinates are shared state written by the
 * swipe listener, and dismiss clears the snackbar, pending callbacks and listener together.
 */
package app.snackbar2

import com.zendanex.itraffic.R

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import bottommenu.animation.DispatchRunnable
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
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
     * Each step tolerates null, so calling this with nothing shown does nothing.
     */
    fun dismiss() {
        this.s?.dismiss()
        this.s = null
        // Removing callbacks before dropping the handler stops a pending timed callback from
        // firing after this dismissal.
        this.handler?.removeCallbacksAndMessages(null)
        this.handler = null
        this.actionListener = null
    }

    fun isShown(): Boolean {
        return this.s?.isShown ?: false
    }

    fun show(act: Activity, message: String?, title: String?, proPicResId: Int?, duration: Long, listener: View.OnClickListener?) {
        // Clearing first means an earlier timer or listener cannot act on the new snackbar.
        dismiss()
        actionListener = listener
        var builder = ChocoBar.builder()
        var root = act.findViewById<ViewGroup>(android.R.id.content)
        // Anchors on the first child of the content view, and the !! throws if the activity has no
        // content root.
        builder.view = root!!.getChildAt(0)
        builder.backgroundColor = ContextCompat.getColor(act, R.color.LJKl)
        builder.textColor = ContextCompat.getColor(act, R.color.LJKwTextColor)
        builder.actionTextColor = ContextCompat.getColor(act, R.color.LJKWhite)
        builder.title = title
        builder.icon = proPicResId ?: 0
        builder.text = message
        // Always indefinite; the duration argument takes effect only through the handler below.
        builder.duration = BaseTransientBottomBar.LENGTH_INDEFINITE
        builder.actionClickListener = ClickForwarder(this)
        this.s = builder.build()
        // Resetting the coordinates keeps a press recorded on an earlier snackbar from counting
        // toward a swipe on this one.
        this.downX = 0f
        this.upX = 0f
        this.downY = 0f
        this.upY = 0f
        (this.s?.view as Snackbar.SnackbarLayout?)?.setOnTouchListener(SwipeDismissListener(this))
        this.s?.show()
        // -1 means no automatic timeout.
        if (duration != -1L) {
            handler = Handler(Looper.getMainLooper())
            handler?.postDelayed(DispatchRunnable(1, this), duration)
        }
    }

}
