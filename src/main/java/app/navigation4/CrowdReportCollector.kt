/*
 * Keeps a list of crowd reports for the stretch of route just ahead. A new route summary stores
 * its segments, makes the first one current and fetches. Route-count events move the current
 * segment, location events add up travelled metres and trigger a refetch every 2000 m, and a
 * new-route request cancels the pending fetch and clears the state. Each fetch sends the ids of
 * the segments from the current one to about 3000 m beyond it. The async callback replaces reports
 * and resets both the distance counter and fetchInProgress. requestReports and the location
 * handler are synchronized on the instance; the other handlers are not.
 */
package app.navigation4

import com.zendanex.itraffic.entity.CrowdInformationMlsIdContainer
import com.zendanex.itraffic.entity.CymeMexReport
import com.zendanex.msgcommons.exceptions.OperationException
import app.crowd.CymeMexReportsEvent
import app.location.events.LocationEvent
import model.route.RouteCounts
import model.route.RouteSummary
import crowd.operation.CrowdReportListOperation
import model.route.NewRouteRequestedEvent
import model.ChangeSet
import model.OperationCallback
import org.greenrobot.eventbus.ThreadMode
import route.model.RouteSegment
import org.greenrobot.eventbus.Subscribe

/**
 * <ul>
 *     <li>{@link #onNavigationResultAvailableEvent} triggers the fetching of crowd-sourcing reports</li>
 *     <li>{@link #onChangedMlsWhileNavigatingEvent} maintains {@link #currentSegment} so that the report fetching
 *     starting index can be determined</li>
 *     <li>{@link #onLocationReceivedEvent(LocationEvent)} refreshes reports every 2 kms</li>
 *     <li>{@link #onNewRouteWillBeRequestedEvent(NewRouteRequestedEvent)} clears internal state</li>
 * </ul>
 */
class CrowdReportCollector {

    companion object {
        private const val REFRESH_DISTANCE_METERS = 2000

        /**
         * The starting segment's own length is not counted; from the next segment on, lengths add
         * up until they reach 3000. With lengths [500, 1200, 1000, 900] and start 0, the totals
         * are 1200, 2200 and 3100, so it returns 3. If the total never reaches 3000 it returns
         * lastIndex, and a start past the end returns 0.
         */
        @JvmStatic
        fun findEndIndex(startingIndex: Int, segments: MutableList<RouteSegment>): Int {

            var currentAggregateDistance = 0

            for (i in startingIndex..segments.lastIndex) {
                if (i > startingIndex) {
                    currentAggregateDistance += segments[i].length

                    if (currentAggregateDistance >= 3000) {
                        return i
                    }
                }
            }

            return if (startingIndex <= segments.lastIndex) segments.lastIndex else 0
        }
    }

    /** Micro-level segments of the current navigation result. */
    var segments = mutableListOf<RouteSegment>()

    /**
     * Updated via {@link #onChangedMlsWhileNavigatingEvent(ChangedMlsWhileNavigatingEvent)}; the segment from
     * which report collection starts.
     */
    var currentSegment: RouteSegment? = null

    /**
     * Metres travelled since the last fetch. It is reset when a fetch is triggered, when either
     * callback runs, and on a new route.
     */
    var distanceSinceRefresh = 0

    var reports = mutableListOf<CymeMexReport>()

    /**
     * Set before a fetch starts and cleared only in the callbacks. While it is true, location
     * events return early, so no distance accumulates during a fetch.
     */
    var fetchInProgress = false

    /**
     * The operation started most recently. Flagging it cancelled is how a newer fetch or a new
     * route supersedes it.
     */
    var request: CrowdReportListOperation? = null

    /**
     * The position of {@link #currentSegment} within {@link #segments} denotes the beginning of the segments to
     * collect reports from; collection stops once 3000 m of segments are covered.
     *
     * @return list of segments ids to fetch CS reports for
     */
    fun collectSegmentIds(): List<Int> {

        if (segments.isEmpty() || currentSegment == null) {
            return emptyList()
        }

        // currentSegment is found by indexOf, that is by equals. When no element matches, nothing
        // is fetched.
        val startingIndex = segments.indexOf(currentSegment)
        if (startingIndex <= -1) {
            return emptyList()
        }

        val endIndex = findEndIndex(startingIndex, segments)
        val segmentsToCollectFrom = mutableListOf<RouteSegment>()
        // The range includes both ends, so start 0 and end 3 send four segment ids.
        for (i in startingIndex..endIndex) {
            segmentsToCollectFrom.add(segments[i])
        }

        return segmentsToCollectFrom.map { it.id }
    }

    @Synchronized
    fun requestReports() {

        val segmentIds = collectSegmentIds()

        // Returning here leaves fetchInProgress false, so later location events keep counting
        // distance.
        if (segmentIds.isEmpty()) {
            return
        }

        fetchInProgress = true

        // kill old request
        request?.cancelled = true

        CrowdReportListOperation().apply {
            mlsId = CrowdInformationMlsIdContainer(ArrayList())
            mlsId = CrowdInformationMlsIdContainer(segmentIds)
        }.also { operation ->
            request = operation
            operation.executeAsync(object : OperationCallback {
                override fun onSuccess(result: ChangeSet?) {
                    @Suppress("UNCHECKED_CAST")
                    reports = (result as CymeMexReportsEvent?)?.cymeMexReport as ArrayList<CymeMexReport>
                    distanceSinceRefresh = 0
                    fetchInProgress = false
                }

                override fun onError(exception: OperationException?) {
                    // On error the old reports stay, and the counter restarts, so the next attempt
                    // waits another 2000 m.
                    distanceSinceRefresh = 0
                    fetchInProgress = false
                }
            })
        }
    }

    @Subscribe
    fun onChangedMlsWhileNavigatingEvent(changedMlsWhileNavigatingEvent: RouteCounts) {

        // A fresh RouteSegment built from the event's start index, end index and step count.
        // Nothing is fetched here; the next fetch starts from this segment.
        currentSegment = RouteSegment(
            changedMlsWhileNavigatingEvent.startIndex,
            changedMlsWhileNavigatingEvent.endIndex,
            changedMlsWhileNavigatingEvent.stepCount,
            null
        )
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    @Synchronized
    fun onLocationReceivedEvent(locationEvent: LocationEvent) {

        if (fetchInProgress) {
            return
        }

        val previous = locationEvent.previousLocation
        val current = locationEvent.location

        if (previous != null && current != null) {
            // distanceTo is in metres and is truncated to Int per event. Three events of 700.9 m
            // add 2100 and trigger a fetch.
            distanceSinceRefresh += current.distanceTo(previous).toInt()
        }

        if (distanceSinceRefresh >= REFRESH_DISTANCE_METERS) {
            // The counter is reset before requestReports, so it starts over even when there are no
            // segment ids to send.
            distanceSinceRefresh = 0
            requestReports()
        }
    }

    @Subscribe
    fun onNavigationResultAvailableEvent(navigationResultAvailableEvent: RouteSummary) {

        val microLevelSegments = navigationResultAvailableEvent.segments

        // An empty summary keeps the earlier segments and current segment.
        if (microLevelSegments.isEmpty()) {
            return
        }

        segments = microLevelSegments
        currentSegment = microLevelSegments.first()

        requestReports()
    }

    @Subscribe
    fun onNewRouteWillBeRequestedEvent(newRouteWillBeRequestedEvent: NewRouteRequestedEvent) {

        // kill old request
        request?.cancelled = true

        segments = mutableListOf()
        reports = mutableListOf()
        currentSegment = null
        distanceSinceRefresh = 0
    }
}
