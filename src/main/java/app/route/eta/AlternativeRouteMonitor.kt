/*
 * Follows one navigation session on the event bus, keeping the current location, recent speed
 * samples and the route's ordered segment ids, and runs a recurring ETA operation built from them.
 * Call logConfig first, since it registers the instance on the bus. Each RouteSummary then resets
 * the samples and restarts the operation, while location and RouteCounts events edit the running
 * operation's input in place. Legacy ETA durations are rebroadcast as EtaUpdatedEvent, suggestion
 * outcomes go to the better-route analytics tracker, and reaching the destination stops the
 * operation and unregisters the instance.
 */
package app.route.eta

import android.content.Context
import android.location.Location
import android.os.Build
import eventreport.DismissCallback
import app.navigation.NavigationReachedDestinationEvent
import app.navigation.NavigationUiInfoEvent
import app.navigation.EtaUpdatedEvent
import app.navigation.RouteChangeExpiredEvent
import app.navigation.RouteChangeShownEvent
import app.navigation.analytics.NavigationAnalytics
import app.config2.ConfigRepository
import app.navigation.analytics.SessionIdProvider
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.util.AppUtils
import com.zendanex.itraffic.msgmaps.map.constants.MapLanguage
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgnavigationservices.analytics.AnalyticsRequestFields
import com.zendanex.msgnavigationservices.analytics.BetterRouteSuggestedUserAction
import com.zendanex.msgnavigationservices.entity.EtaInput
import com.zendanex.msgnavigationservices.entity.GpsPoint
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import model.route.RouteCounts
import model.route.RouteSummary
import app.logging.AppLogger
import app.location.events.LocationReceivedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference

/**
 * destination and deviceId feed every EtaInput; routeIndex is read only by logConfig, where 0
 * means the first route was chosen.
 */
class AlternativeRouteMonitor(
        context: Context,
        initialCurrentLocation: Location,
        private val destination: GpsPoint,
        private val deviceId: String?,
        val routeIndex: Int,
        private val language: MapLanguage) {
    private var routeGeoPoints: List<GeoPoint?>? = null

    /**
     * Segment ids of the current route in route order, copied from the latest RouteSummary. While
     * this is null no ETA operation can start and RouteCounts events are ignored.
     */
    private var mlsIds: ArrayList<Int>? = null
    /**
     * Set to true by a RouteChangeShownEvent; nothing in this class clears it.
     */
    var dismissed: Boolean = false

    /**
     * Epoch millis of the latest RouteChangeExpiredEvent, or null if none has arrived.
     */
    var pausedSince: Long? = null
    var legacyEta = 0
    /**
     * onNavigationUIInfoEvent forwards legacy ETAs only while this is at least 2.
     */
    var notifyLevel: Int = 2

    var currentLocation: Location

    /* speed samples in km/h keyed by the time they were collected */
    var speedSamples: MutableMap<Long, Int>
    /**
     * Creation time in epoch millis, reset to now on every RouteSummary.
     */
    var startTime: Long
    /**
     * startEtaOperation stops any previous operation before replacing it, and reaching the
     * destination stops and clears it.
     */
    var etaOperation: EtaUpdateOperation? = null


    /**
     * Mean km/h of the samples taken within the configured sampling period, which defaults to 60
     * seconds; for example, samples 40 and 60 inside the window give 50.0. It returns 0.0 when no
     * sample is recent enough or when any exception is thrown.
     */
    val averageSpeed: Double
        get() {
            try {
                val samplingPeriodSeconds = (ConfigRepository.instance.get() as ConfigEntity?)?.routeChangeSpeedCalculationSamplingPeriodSeconds?:60
                val samplingPeriodMillis = samplingPeriodSeconds * 1000
                // Filters a copy of the map, so samples added meanwhile are not seen; an entry
                // counts only if it is younger than samplingPeriodMillis, e.g. 60 s gives 60000
                // ms.
                val currentSpeedSamples = speedSamples.toMap().filter { (t, _) ->
                    val now = System.currentTimeMillis()
                    now - t < samplingPeriodMillis
                }
                if (currentSpeedSamples.isNotEmpty()) {
                    var total = 0.0
                    currentSpeedSamples.values.forEach { total+= it }
                    if (currentSpeedSamples.size == 0) {
                        return Double.NaN
                    } else {
                        val result = total / currentSpeedSamples.size
                        return result
                    }
                }
            } catch (_: Exception) {
            }
            return 0.0
        }

    /**
     * Must run before any event can reach the subscribers below, because it registers this
     * instance on the bus; the rest only reads five config values, each with a default when config
     * is missing, and logs them.
     */
    fun logConfig() {
        AppUtils.registerBus(this)

        val samplingPeriod =
                (ConfigRepository.instance.get() as ConfigEntity?)?.routeChangeSpeedCalculationSamplingPeriodSeconds?:60

        val speedCutOffValue =
                (ConfigRepository.instance.get() as ConfigEntity?)?.routeChangeHighestLowSpeedKph?:50

        val lowSpeedFrequency =
                (ConfigRepository.instance.get() as ConfigEntity?)?.routeChangeLowSpeedRequestFrequencySeconds?:120

        val highSpeedFrequency =
                (ConfigRepository.instance.get() as ConfigEntity?)?.routeChangeHighSpeedRequestFrequencySeconds?:240

        val autoDismissDelay =
                (ConfigRepository.instance.get() as ConfigEntity?)?.routeChangeAlertAutomaticDismissingPeriodSeconds?:10

        val canCompareAlternative = routeIndex == 0
        AppLogger.log(
                false,
                "alternativeRoute",
                "alternativeRouteLog",
                "onCreate() called with config values sampling = $samplingPeriod cutoff speed = $speedCutOffValue frequency [low-high] = [" +
                        "$lowSpeedFrequency,$highSpeedFrequency] auto dismiss = $autoDismissDelay" +
                        " will alternative route algo  work (user selected first route) ? $canCompareAlternative"
        )
    }

    /**
     * Replaces the running ETA operation with one that starts at currentLocation and covers mlsIds
     * to destination. If mlsIds or deviceId is null it only logs, after the previous operation has
     * already been stopped.
     */
    fun startEtaOperation() {
        etaOperation?.stop()
        var p: EtaInput? = null
        val routeMlsIds = mlsIds
        if (routeMlsIds != null) {
            val dId = deviceId
            if (dId != null) {
                val startPoint = GpsPoint(
                        currentLocation.latitude,
                        currentLocation.longitude)

                // Only ARABIC maps to "ar"; every other MapLanguage is sent as "en".
                val l = if (language == MapLanguage.ARABIC) "ar" else "en"
                // The !! makes this throw if SessionIdProvider returns null.
                val fields = AnalyticsRequestFields(
                        SessionIdProvider.getId(
                                dId,
                                NavigationAnalytics.navigationAnalyticsSessionManager.sessionId)!!,
                        l,
                        "android",
                        Build.VERSION.RELEASE,
                        AppUtils.getApplicationVersion(ConsumerItrafficApp.context),
                        dId)
                p = EtaInput(
                        AppUtils.getApplicationVersion(ConsumerItrafficApp.context),
                        startPoint,
                        destination,
                        routeMlsIds,
                        fields,
                        false,
                        false,
                        dId,
                        l)
            }
        }

        if (p != null) {
            val param: EtaInput = p
            AppLogger.log(false, "eta", "etaLog", "Starting NavigationEtaRecurringOperation with param "+param)
            // The operation reaches this monitor only through a weak reference, so it does not by
            // itself keep the monitor from being collected.
            val weak = WeakReference(this)
            val eta = EtaUpdateOperation(weak,param)
            this.etaOperation = eta
            eta.start()
        } else {
            AppLogger.log(false, "eta", "etaLog", "This highly unlikely -> Unable to start NavigationEtaRecurringOperation because routeMls is null or there is no device ID passed")
        }
    }

    /**
     * Converts m/s to km/h and truncates, so 13.9 m/s becomes 50. Samples taken in the same
     * millisecond overwrite each other, and the logged size is the size before insertion.
     */
    fun recordSpeed(speedMetersPerSecond: Float) {
        val epochMillis = System.currentTimeMillis()
        val speedKmh = (speedMetersPerSecond * 3.6).toInt()
        AppLogger.log(false, "alternativeRoute", "alternativeRouteLog", "collecting entry map[$epochMillis] = $speedKmh new size=${speedSamples.size}")
        speedSamples[epochMillis] = speedKmh
    }

    /**
     * Trims the ETA input to the segments from startIndex onward, treating startIndex as a segment
     * id rather than a position; an id not in the route, or no route yet, changes nothing.
     */
    @Subscribe
    fun onChangedMlsWhileNavigatingEvent(changedMlsWhileNavigatingEvent: RouteCounts) {
        val startIndex = changedMlsWhileNavigatingEvent.startIndex
        val extra = "onChangedMLSWhileNavigatingEvent ("+startIndex+")"
        AppLogger.log(false, "eta", "etaLog", extra)
        val localMlsIds = mlsIds ?: return
        val idx = localMlsIds.indexOf(startIndex)
        if (idx == -1) {
            return
        }
        // For example, ids [5, 8, 9, 12] with startIndex 8 give [8, 9, 12]. The result is a view
        // backed by localMlsIds.
        val remainingIds = localMlsIds.subList(idx,localMlsIds.size)
        // Does nothing when no operation is running. A later RouteSummary assigns a new list to
        // mlsIds, so this view keeps the older route's ids.
        etaOperation?.etaInput?.mlsIds = remainingIds
    }

    /**
     * Shares the instance lock with the other synchronized handlers; moves the running operation's
     * start point to the new fix before recording its speed.
     */
    @Subscribe
    @Synchronized
    fun onLocationEvent(locationEvent: LocationReceivedEvent) {
            currentLocation = locationEvent.location
            etaOperation?.etaInput?.start =
                    GpsPoint(currentLocation.latitude, currentLocation.longitude)
            recordSpeed(locationEvent.location.speed)
    }

    /**
     * After this no later event reaches the instance unless it is registered again.
     */
    @Subscribe
    fun onNavigationReachedDestinationEvent(navigationReachedDestinationEvent: NavigationReachedDestinationEvent) {
        AppLogger.log(false, "alternativeRoute", "alternativeRouteLog", "user reached destination will stop eta engine")
        etaOperation?.stop()
        etaOperation = null
        AppUtils.unregisterBus(this)
    }

    /**
     * Each new route summary restarts the session: it clears the samples, resets startTime and
     * calls startEtaOperation, which needs the mlsIds set just before.
     */
    @Subscribe
    @Synchronized
    fun onNavigationResultAvailableEvent(navigationResultAvailableEvent: RouteSummary) {
        routeGeoPoints = navigationResultAvailableEvent.points
        mlsIds = ArrayList<Int>(
                navigationResultAvailableEvent.segments.map { ms -> ms.id })
        AppLogger.log(false, "alternativeRoute", "alternativeRouteLog", "onNavigationResultAvailableEvent")
        AppLogger.log(false, "eta", "etaLog", "onNavigationResultAvailableEvent")
        speedSamples = mutableMapOf<Long, Int>()
        startTime = System.currentTimeMillis()
        startEtaOperation()
    }

    /**
     * The duration is truncated to Int; while notifyLevel is at least 2 it is stored in legacyEta
     * and posted, otherwise only logged.
     */
    @Subscribe
    fun onNavigationUIInfoEvent(navigationUIInfoEvent: NavigationUiInfoEvent) {
        val etaFromLegacy: Int = navigationUIInfoEvent.duration.toInt()
        val willNotify = notifyLevel>=2
        AppLogger.log(
                false,
                "eta",
                "etaLog",
                "Eta from legacy $etaFromLegacy (will notify= $willNotify)"
        )
        if (willNotify) {
            legacyEta = etaFromLegacy
            EventBus.getDefault().post(EtaUpdatedEvent(legacyEta))
        }
    }

    /**
     * A suggestion expired unanswered: records CANCELLED_AUTOMATICALLY, stamps pausedSince and
     * clears the samples, so averageSpeed returns 0.0 until new fixes arrive.
     */
    @Subscribe
    @Synchronized
    fun onUserIgnoredTheAlternativeRouteEvent(userIgnoredTheAlternativeRouteEvent: RouteChangeExpiredEvent) {
        AppLogger.log(false, "alternativeRoute", "alternativeRouteLog", "Alternative route detection will be paused for 300000 mins because user ignored the notification")
        val tracker = NavigationAnalytics.betterRouteAnalyticsTracker
        AppLogger.log(false, "navAnalytics", "navAnalyticsLog", "brat onUserIgnoreRouteSuggestion")
        tracker.trackUserAction(BetterRouteSuggestedUserAction.CANCELLED_AUTOMATICALLY)
        pausedSince = System.currentTimeMillis()
        speedSamples = mutableMapOf<Long, Int>()
    }

    /**
     * The user dismissed the suggestion: records CANCELLED_BY_USER, sets dismissed and clears the
     * speed samples.
     */
    @Subscribe
    @Synchronized
    fun onUserRejectedTheAlternativeRouteEvent(userRejectedTheAlternativeRouteEvent: RouteChangeShownEvent) {
        AppLogger.log(false, "alternativeRoute", "alternativeRouteLog", "Alternative route will not work anymore because the user Dismissed the alternative route")
        val tracker = NavigationAnalytics.betterRouteAnalyticsTracker
        AppLogger.log(false, "navAnalytics", "navAnalyticsLog", "brat onUserRejectedRouteSuggestion")
        tracker.trackUserAction(BetterRouteSuggestedUserAction.CANCELLED_BY_USER)
        dismissed = true
        speedSamples = mutableMapOf<Long, Int>()
    }

    /**
     * Only records ACCEPTED_BY_USER; no field of the monitor changes.
     */
    @Subscribe
    fun onUserUserAcceptedTheAlternativeRouteSuggestionEvent(userAcceptedTheAlternativeRouteSuggestionEvent: DismissCallback) {
        val tracker = NavigationAnalytics.betterRouteAnalyticsTracker
        AppLogger.log(false, "navAnalytics", "navAnalyticsLog", "brat onUserAcceptedRouteSuggestion")
        tracker.trackUserAction(BetterRouteSuggestedUserAction.ACCEPTED_BY_USER)
    }

    /**
     * Runs after the property initializers above and gives the four properties without
     * initializers their first values; the LinkedHashMap keeps samples in insertion order.
     */
    init {
        this.legacyEta = 0
        this.notifyLevel = 2
        this.speedSamples = LinkedHashMap()
        this.currentLocation = initialCurrentLocation
        this.startTime = System.currentTimeMillis()
    }
}
