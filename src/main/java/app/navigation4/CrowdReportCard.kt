package app.navigation4

import android.app.Activity
import android.view.ViewGroup
import com.zendanex.itraffic.entity.CymeMexReport
import com.zendanex.itraffic.ui.utils.CrowdReportNotifier
import com.zendanex.itraffic.utils.RouteLabelBinder

/** Whether the notifier's report card is on screen. */
val CrowdReportNotifier.isNotificationShown: Boolean
    get() = layout?.parent != null

/** With no report, takes the card off the screen; the next card starts from show() again. */
fun CrowdReportNotifier.updateLayout(report: CymeMexReport?) {
    if (report != null) return
    val card = layout ?: return
    (card.parent as? ViewGroup)?.removeView(card)
    layout = null
    ready = false
}

/** Rewrites the shown card's distance label for [index] metres (0 shows the "accident" label). */
class ReportLabelUpdater(
    private val notifier: CrowdReportNotifier,
    private val binder: RouteLabelBinder,
    private val activity: Activity,
    private val index: Int
) : Runnable {
    override fun run() {
        RouteLabelBinder.bindLabels(activity, notifier.layout2, index)
    }
}
