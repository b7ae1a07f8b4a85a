package app.navigation3

import android.view.ViewGroup
import com.zendanex.itraffic.ui.utils.BubbleAnimationListener
import com.zendanex.itraffic.ui.utils.CymeMexReportCallback

/** Runs a task posted to a view's queue, selected by [kind]. */
class ViewPostTask(
    val arg1: Any,
    val arg2: Any,
    val arg3: Any,
    val kind: Int,
) : Runnable {
    /**
     * kind 1: the collapsed crowd report bubble leaves its group and the next report is shown in
     * its place.
     */
    override fun run() {
        when (kind) {
            1 -> {
                val bubble = (arg1 as BubbleAnimationListener).bubble
                (arg2 as ViewGroup).removeView(bubble.layout)
                val callback = arg3 as CymeMexReportCallback
                bubble.show(callback.report, callback.location, callback.index)
            }
        }
    }
}
