/*
 * Decides, on each location update delivered by EventBus, whether to show a crowd report during
 * navigation, keep updating the one on screen, or schedule its dismissal. Each event moves onto an
 * IO coroutine and, under a lock on the manager, branches on status. DISMISSED picks a new report
 * from the queue through a cooldown check, a chain of removal filters and a priority sort.
 * CROWD_SOURCE_REPORT_SHOWN measures the distance to the shown report. UI work is posted to the
 * controller's activity thread, and the controller calls back through onDone or onComplete, which
 * dismiss the report and timestamp it in the history that drives the cooldown.
 */
package app.navigation4

import android.app.Activity
import android.location.Location
import android.os.Handler
import app.location.events.LocationEvent
import app.stores.CymeMexCategoryStore
import com.zendanex.itraffic.entity.CymeMexReport
import com.zendanex.itraffic.navigationnotification.NavigationNotificationStatus
import com.zendanex.itraffic.ui.utils.CompletionListener
import com.zendanex.itraffic.ui.utils.CymeMexReportSubmitter
import com.zendanex.itraffic.ui.utils.CrowdReportNotifier
import com.zendanex.itraffic.utils.DoneCallback
import com.zendanex.itraffic.utils.RouteLabelBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import model.route.NewRouteRequestedEvent
import java.lang.ref.WeakReference
import java.util.Comparator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Manages the display of crowd source reports during navigation.
 * Handles report prioritization, distance calculations, and timing of notifications.
 */
class CrowdReportNotificationManager(val uiController: CrowdReportNotifier) : CompletionListener, DoneCallback {
    /**
     * Starts as DISMISSED, so the first processed location already tries to pick a report; the
     * location handler acts only in DISMISSED and CROWD_SOURCE_REPORT_SHOWN.
     */
    var status: NavigationNotificationStatus = NavigationNotificationStatus.DISMISSED
    /**
     * Created with no explicit looper, so it binds to the looper of the thread that builds the
     * manager; it holds the pending 5-second dismissal.
     */
    private val handler = Handler()
    /**
     * Set while a location is being processed; events that find it set skip the status work but
     * still update lastLocation.
     */
    private var processing = false
    var lastLocation: Location? = null
    /**
     * The report currently on screen; dismissReport and showNextReport always change it together
     * with status.
     */
    private var shownReport: CymeMexReport? = null
    /**
     * Remembers the last shown report and timestamped entries of past ones; the filters and the
     * cooldown in showNextReport read it.
     */
    private val reportHistory = CrowdReportHolder()
    val reportQueue = CrowdReportCollector()
    /**
     * Wraps a weak reference to this manager; it is passed to the UI runnables posted below.
     */
    private val selfRef = RouteLabelBinder(WeakReference(this))

    init {
        // Hands the controller a weak reference to this manager as its listener.
        uiController.listenerRef = WeakReference(this)
    }

    /**
     * Main event handler for location updates.
     * Manages report display logic based on user location.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onLocationReceivedEvent(locationEvent: LocationEvent) {
        // The first event only seeds lastLocation, so no report is considered until a second
        // location arrives.
        if (lastLocation == null) {
            lastLocation = locationEvent.location
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            val nextLocation = locationEvent.location!!

            if (!processing) {
                // Locks the same monitor as onNewRouteWillBeRequestedEvent, so a route change
                // cannot dismiss a report while this decision runs.
                synchronized(this@CrowdReportNotificationManager) {
                    processing = true
                    when (status) {
                        NavigationNotificationStatus.CROWD_SOURCE_REPORT_SHOWN ->
                            handleReportDistance(nextLocation, shownReport)
                        NavigationNotificationStatus.DISMISSED ->
                            showNextReport(nextLocation)
                        NavigationNotificationStatus.DISMISSING_SCHEDULED, NavigationNotificationStatus.SPEED_ALERT_SHOWN ->
                            { /* No action */ }
                    }
                    processing = false
                }
            }

            // Runs whether or not the status work ran.
            lastLocation = nextLocation
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onNewRouteWillBeRequestedEvent(newRouteWillBeRequestedEvent: NewRouteRequestedEvent) {
        // Only a shown report is dismissed; a scheduled dismissal or a speed alert is left alone.
        synchronized(this) {
            if (status == NavigationNotificationStatus.CROWD_SOURCE_REPORT_SHOWN) {
                dismissReport()
            }
        }
    }

    override fun onDone() {
        onComplete()
    }

    private fun logReportIds(original: ArrayList<CymeMexReport>, filtered: ArrayList<CymeMexReport>) {
        val originalIds = original.map { it.id }.toSet()
        val filteredIds = filtered.toSet().map { it.id }
        (originalIds - filteredIds).toString()
    }

    fun dismissReport() {
        shownReport = null
        status = NavigationNotificationStatus.DISMISSED
        // The timestamp recorded here is what showNextReport compares against for its cooldown.
        reportHistory.report?.let { report ->
            reportHistory.reportSet.add(TimedCrowdReport(report, System.currentTimeMillis()))
        }
        uiController.updateLayout(null)
    }

    override fun onComplete() {
        dismissReport()
        reportHistory.report?.let { report ->
            reportHistory.reportSet.add(TimedCrowdReport(report, System.currentTimeMillis()))
        }
    }

    private fun showNextReport(location: Location) {
        // Works on a copy, so the filters below never modify the queue itself.
        val reports = ArrayList<CymeMexReport>(reportQueue.reports)
        reports.size

        if (reports.isEmpty()) return

        // Check if enough time has passed since last report
        if (!reportHistory.reportSet.isEmpty()) {
            val timeSinceLastReport = System.currentTimeMillis() -
                    reportHistory.reportSet.last().timestamp
            // 60 * 3000 ms is 180,000 ms, which is three minutes. A report dismissed two minutes
            // ago blocks a new one, and one dismissed four minutes ago does not.
            if (timeSinceLastReport < 60 * 3000) { // 3 minutes
                return
            }
        }

        val originalReports = ArrayList<CymeMexReport>(reports)
        reports.size
        reports.toString()

        // Each removeAll drops the reports its predicate matches: first the history-based
        // predicates, then the ones built from the current location.
        reports.removeAll(ReportFilterLambda(0, reportHistory) as (CymeMexReport) -> Boolean)
        reports.size
        logReportIds(originalReports, reports)

        reports.removeAll(ReportMatchLambda(0, reportHistory) as (CymeMexReport) -> Boolean)
        reports.size
        logReportIds(originalReports, reports)

        reports.removeAll(FarReportPredicate(location))
        reports.size
        logReportIds(originalReports, reports)

        if (lastLocation != null) {
            // Applied only when a previous location exists.
            reports.removeAll(ReportDistanceLambda(location, 0, this) as (CymeMexReport) -> Boolean)
        }
        reports.size
        logReportIds(originalReports, reports)

        if (reports.isNotEmpty()) {
            reports.size
            // Sorting only matters with two or more candidates; the lowest priority value ends up
            // first.
            if (reports.size > 1) {
                // Sort by priority
                reports.sortWith(ReportPriorityComparator())
            }
            reports.first().toString()

            // Show the first report after sorting
            val report = reports.first()
            shownReport = report
            status = NavigationNotificationStatus.CROWD_SOURCE_REPORT_SHOWN
            // Recorded in the history so it is stamped on dismissal and available to the filters
            // next time.
            reportHistory.report = report

            val rankState = SettingsFetcher.rank(location, report)
            val activity: Activity? = uiController.activityRef?.get()
            if (activity != null) {
                // The activity is held weakly; if it is gone nothing is posted, although status
                // already reads as shown.
                activity.runOnUiThread(CymeMexReportSubmitter(uiController, report, selfRef, rankState))
            }
        }
    }

    private fun handleReportDistance(location: Location, report: CymeMexReport?) {
        if (report == null) return

        val distance = location.distanceTo(report.location.asLocation())

        // Within 50 metres, for example 42 m away, the label is updated with rank 0 and a
        // dismissal is scheduled; at 60 m the label is re-ranked instead.
        if (distance <= 50.0f) {
            // User is close to report location, dismiss after delay
            val activity: Activity? = uiController.activityRef?.get()
            if (activity != null && uiController.isNotificationShown) {
                activity.runOnUiThread(ReportLabelUpdater(uiController, selfRef, activity, 0))
            }
            // Clears any earlier pending callback, so only one delayed dismissal runnable stays
            // queued.
            handler.removeCallbacksAndMessages(null)
            // While in this status the location handler does nothing, so the dismissal is not
            // rescheduled.
            status = NavigationNotificationStatus.DISMISSING_SCHEDULED
            // 5 * 1000L is 5,000 ms.
            handler.postDelayed(AlertRunnable(0, this), 5 * 1000L)
        } else {
            // Show with appropriate ranking
            SettingsFetcher.rank(location, report)
            // The rank is recomputed from the current position on every update while the user is
            // more than 50 m away.
            val rankState = SettingsFetcher.rank(location, report)
            val activity: Activity? = uiController.activityRef?.get()
            if (activity != null && uiController.isNotificationShown) {
                activity.runOnUiThread(ReportLabelUpdater(uiController, selfRef, activity, rankState))
            }
        }
    }

    /**
     * Comparator for sorting reports by subcategory priority.
     * Lower priority values are ranked first.
     */
    class ReportPriorityComparator : Comparator<CymeMexReport> {
        override fun compare(report1: CymeMexReport, report2: CymeMexReport): Int {
            val store = CymeMexCategoryStore.instance
            // A subcategory missing from the store counts as priority 0. For example, priorities 3
            // and 1 compare as 3.compareTo(1) = 1, so the priority-1 report sorts first.
            val priority1 = store.findSubcategory(report1.subcategory)?.priority ?: 0
            val priority2 = store.findSubcategory(report2.subcategory)?.priority ?: 0
            return priority1.compareTo(priority2)
        }
    }
}
