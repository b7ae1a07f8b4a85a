/*
 * Runs one turn-by-turn navigation session: it picks a voice engine, builds a fresh
 * TBTAlgoManager, requests routes and feeds each result and each location fix to that manager.
 * startNavigation must come first, since it sets the manager, the timers, the route parameters and
 * the bus registration that the handlers and onNewRouteNeeded depend on. stopNavigation2 undoes
 * all of that and leaves the object idle until the next startNavigation. Routes come back on other
 * threads, either from the operation callback or from the snapshot thread, so isNavigationRunning
 * is checked again inside updateWithResult. isUpdating allows only one route request at a time,
 * and isRecalcPending is set by a one-minute timer and consumed by the next recalculation.
 */
package app.tasks

import android.content.Context
import android.location.Location
import android.media.AudioManager
import android.util.Log
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.logging.AppLogger
import ui.LocationMapper
import app.navigation.AlternativeRouteAcceptedEvent
import app.navigation.DiversionEvent
import app.navigation.GeneratedStringEvent
import app.navigation.NavigationReachedDestinationEvent
import app.navigation.RouteRequestFailedEvent
import app.navigation.analytics.NavigationAnalytics
import app.navigation.eta.RouteAlternativesOperation
import app.navigation.eta.RouteRequestParams
import app.navigation.eta.RouteSnapshot
import app.navigation.eta.RouteSummary
import app.navigation.utils.MapLanguages
import app.navigation.utils.NavigationUtils
import model.ChangeSet
import model.OperationCallback
import app.location.LocationHolder
import app.util.AppUtils
import audio.SettingsFetcher
import sound.SoundPlayer
import sound.VoiceStatusHolder
import app.location.events.LocationEvent
import app.voice.VoiceMapAdapter
import com.zendanex.itraffic.msgmaps.navigationcommon.events.NewRouteNeededReason
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.exceptions.OperationException
import com.zendanex.msgcommons.soundEngine.SoundEngineFactory
import com.zendanex.msgcommons.soundEngine.VoiceStatus
import com.zendanex.msgnavigationservices.BusniessLogic.TBTAlgoManager
import com.zendanex.msgnavigationservices.analytics.EndedBy
import com.zendanex.msgnavigationservices.entity.RoutePointsAndMls
import com.zendanex.msgnavigationservices.entity.TBTAlgoStatePreserver
import com.zendanex.msgnavigationservices.voice.MultimediaBasedNavigationSoundEngine
import com.zendanex.msgnavigationservices.voice.NavigationVoiceMap
import com.zendanex.msgnavigationservices.voice.NavigationVoiceMappingUpdater
import model.route.NewRouteRequestedEvent
import model.route.RouteSummary as RouteUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Locale
import java.util.Timer

class NavigationMediator(val context: Context, val locale: Locale, var voiceEnabled: Boolean) : SettingsFetcher {
    /**
     * Shared by the Arabic sound engine through VoiceMapAdapter and by voiceQueue, which
     * startNavigation refreshes through update().
     */
    val voiceAudioPlayer = NavigationVoiceMap(context)
    val voiceQueue = NavigationVoiceMappingUpdater(voiceAudioPlayer)
    var algoManager: TBTAlgoManager? = null
    /**
     * Metres moved between accepted location fixes, summed in onLocationReceivedEvent and reset to
     * 0 whenever a new route is applied.
     */
    var distanceTravelled = 0.0
    var routeOperation: RouteAlternativesOperation? = null
    var routeResult: RouteSummary? = null
    @JvmField
    var isNavigationRunning = false
    var isRecalcPending = false
    var isUpdating = false
    var timers: TaskPair? = null
    /**
     * Read once, when the object is built, so onNewRouteNeeded has an origin even before the first
     * LocationEvent arrives.
     */
    var currentLocation: Location? = LocationHolder.lastLocation

    var voiceEngine: SoundPlayer? = null
    var routePoints: RoutePointsAndMls? = null
    var routeRequest: RouteSnapshot? = null
    var routeParams: RouteRequestParams? = null
    /**
     * Body of the five-minute task, which has no effect when it fires; only the rescheduling in
     * startTimers matters.
     */
    class NoOpRunnable : Runnable {
        override fun run() {
            // Do nothing
        }
    }

    /**
     * startTimers - restarts the 5-minute no-op task and the 1-minute task that marks a recalculation as pending.
     */
    fun startTimers() {
        // Needs timers to be set, which happens only between startNavigation and stopNavigation2;
        // outside that window the !! throws.
        val timerPair: TaskPair = timers!!
        val noOpRunnable = NoOpRunnable()
        // The pending task is cancelled before it is replaced, so at most one task per slot can
        // still fire.
        timerPair.firstTask?.cancel()
        val firstTask = RunnableTask(noOpRunnable)
        timerPair.firstTask = firstTask
        // Each call creates a new java.util.Timer with its own background thread, so the task runs
        // off the caller's thread.
        Timer().schedule(
            firstTask,
            300000L
        )
        val secondTimerPair: TaskPair = timers!!
        // Runs about 60 s after the last restart; the next onNewRouteNeeded then stops the current
        // speech and restarts both timers.
        val recalcRunnable = Runnable { this@NavigationMediator.isRecalcPending = true }
        secondTimerPair.secondTask?.cancel()
        val secondTask = SecondRunnableTask(recalcRunnable)
        secondTimerPair.secondTask = secondTask
        Timer().schedule(
            secondTask, 60000L
        )
    }

    fun onNewRouteNeeded(reason: NewRouteNeededReason) {
        AppLogger.log(false, "alternativeRoute", "alternativeRouteLog", "onNewRouteIsNeeded with isUpdating=${isUpdating}and reason=$reason")
        // isUpdating blocks overlapping route requests. Only a completed updateWithResult clears
        // it, or onError, or stopNavigation2.
        if (!isUpdating) {
            // For example, a diversion 90 s after start finds the flag set, because
            // startNavigation sets it and the one-minute task also sets it, so speech is cut and
            // both timers start over; a second diversion 10 s later skips this block.
            if (isRecalcPending) {
                voiceEngine!!.stop()
                this.startTimers()
                isRecalcPending = false
            }
            this.isUpdating = true
            val location = this.currentLocation!!

            location.latitude; location.longitude
            location.bearing

            // The new route starts from the last accepted fix and carries its bearing; the
            // destination and algorithm stay as they are in routeParams.
            routeParams!!.origin = GeoPoint(location.latitude, location.longitude)
            routeParams!!.bearing = location.bearing
            this.requestRoute(this.routeParams!!)
            val nas = NavigationAnalytics.navigationAnalyticsSessionManager
            // Only while an analytics session is navigating: it counts the diversion, starts a new
            // sub-trip at this location and ends the old one as BETTER_ROUTE when the reason is
            // SHORTER_ROUTE_SUGGESTED, and as DIVERSION otherwise.
            if (nas.navigating) {
                nas.summaryReporter.summary?.let { it.travelledTime++ }
                nas.navigationEvent?.let { it.diversionCount = it.diversionCount + 1 }
                nas.subTripStart = LocationMapper.toGeoPoint(location)
                nas.logMessage("nas.onNewRouteWillBeRequested() with location ${nas.subTripStart} and reason $reason will close current subTrip")
                nas.closeLastSubTrip(
                    if (
                        reason == NewRouteNeededReason.SHORTER_ROUTE_SUGGESTED
                    ) EndedBy.BETTER_ROUTE
                    else EndedBy.DIVERSION
                )
            }
            EventBus.getDefault().post(NewRouteRequestedEvent())
            this.algoManager!!.firstInstructionPending = true
        }
        // Runs whether or not a request was started, so the manager's historian is cleared even
        // when a request is already in flight.
        this.algoManager!!.historian = null
    }

    fun requestRoute(params: RouteRequestParams) {
        // Marks the previous operation as cancelled before it is replaced, so a late answer from
        // it can be told apart from the new one.
        routeOperation?.cancelled = true
        routeParams = params
        routeOperation = RouteAlternativesOperation(
            params.origin, params.destination, params.routingAlgorithm,
            params.bearing, params.suggestionType, params.suggestionTypeExtraParams,
            routeRequest
        )
        // Both callbacks go back into this object: success hands the summary to updateWithResult
        // with its distance and time truncated to Int, and failure clears isUpdating so the next
        // recalculation is allowed, then posts RouteRequestFailedEvent.
        this.routeOperation!!.executeAsync(object : OperationCallback {
            override fun onSuccess(result: ChangeSet) {
                val summary = result as RouteSummary
                updateWithResult(
                    summary,
                    summary.computeTotalDistance().toInt(),
                    summary.computeTotalTime().toInt()
                )
            }
            override fun onError(error: OperationException) {
                isUpdating = false
                EventBus.getDefault().post(
                    RouteRequestFailedEvent().also { it.exception = error })
            }
        })
    }
    fun startNavigation(params: RouteRequestParams, snapshot: RouteSnapshot?) {
        routeResult = RouteSummary()
        NavigationInstructionHolder()
        // Every session gets a new manager with its index, distances, counters and state preserver
        // set to their starting values, so nothing carries over from a stopped session.
        val manager = TBTAlgoManager()
        manager.nearestElementIndex = 0
        manager.distanceCoveredInElement = 0.0
        manager.route = null
        manager.speakAbleElements = null
        manager.divertCount = -1
        manager.lastLocation = null
        manager.instructionGenerator = NavigationInstructionHolder()
        manager.firstInstructionPending = true
        manager.statePreserver = TBTAlgoStatePreserver()
        TBTAlgoManager.pendingReset = false
        manager.remainingDistance = 0L
        manager.totalDuration = 0L
        manager.isStopped = false
        manager.locale = locale
        algoManager = manager
        routeParams = params; isRecalcPending = true; timers = TaskPair()
        AppLogger.log(true, "sound", "soundLog", "TBTAlgoMediator initVoiceEngine() started")
        voiceEngine?.stop(); voiceEngine?.release()
        // Locale.equals compares language, country and variant, so only a locale that is exactly
        // Locale("ar") gets the multimedia engine; Locale("ar", "EG") gets the TTS engine, which
        // is given this object as its SettingsFetcher.
        voiceEngine =
            if (locale == Locale("ar")) MultimediaBasedNavigationSoundEngine(context, VoiceMapAdapter(voiceAudioPlayer))
            else SoundEngineFactory.createEngine(SoundEngineFactory.SoundEngineFacadeValue.SOUND_ENGINE_TTS, context, this)
        AppLogger.log(true, "sound", "soundLog", "TBTAlgoMediator initVoiceEngine() soundEngineFacade=$voiceEngine")
        this.startTimers()
        routeRequest = snapshot
        voiceQueue.update()
        // Registered before isNavigationRunning is set, so the @Subscribe handlers below start
        // receiving events from this point on.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        isNavigationRunning = true
        // With a snapshot route, the summary is built on a new thread without a network request.
        // If that fails, the route is requested instead.
        if (snapshot != null && snapshot.route != null) {
            Thread(object : Runnable {
                override fun run() {
                    try {
                        routeOperation?.cancelled = true
                        routeResult = RouteSummary()
                        routeResult!!.routeElements = snapshot.route.getRouteElements()
                        routeResult!!.algo = snapshot.route.getUuid()
                        val summary = routeResult!!
                        updateWithResult(
                            summary, summary.computeTotalDistance().toInt(),
                            routeResult!!.computeTotalTime().toInt()
                        )
                    } catch (e: Exception) {
                        e.message
                        e.toString()
                        // When building the summary from the snapshot fails, the same params are
                        // sent as a normal route request, but only if navigation has not been
                        // stopped in the meantime.
                        if (isNavigationRunning) requestRoute(params)
                    }
                }
            }).start()
        } else {
            requestRoute(params)
        }
    }

    fun stopNavigation2() {
        MapLanguages.logNavigation("TBTAlgoMediator stopNavigation() with isNavigationRunning=$isNavigationRunning")
        // A second call, or a call before any start, returns here, so the !! reads below run only
        // once per started session.
        if (!isNavigationRunning) return
        // Cleared first, so an updateWithResult already running on another thread stops at its
        // next isNavigationRunning check instead of handing the route to a manager that is being
        // torn down.
        this.isNavigationRunning = false
        routeOperation?.cancelled = true; routeOperation = null
        val taskPair = timers!!
        taskPair.firstTask?.cancel(); taskPair.secondTask?.cancel(); timers = null
        voiceEngine!!.stop(); voiceEngine!!.release(); voiceEngine = null
        routeResult = null
        val manager = algoManager!!
        manager.nearestElementIndex = 0
        manager.distanceCoveredInElement = 0.0
        manager.route = null
        manager.speakAbleElements = null
        manager.divertCount = -1
        manager.lastLocation = null
        manager.firstInstructionPending = false
        manager.historian = null
        // The preserver's states are reset before the reference is dropped, so any other holder of
        // the same preserver also sees it cleared.
        manager.statePreserver?.resetAllStates()
        manager.statePreserver = null
        manager.isStopped = true
        manager.remainingDistance = 0L
        manager.totalDuration = 0L
        algoManager = null
        routeParams = null; isRecalcPending = true; routePoints = null; routeRequest = null
        isUpdating = false
        AppUtils.unregisterBus(this)
    }

    /**
     * updateWithResult - publishes the route points of the result and hands the result to the algorithm manager,
     * stopping early if navigation was stopped meanwhile.
     */
    @Synchronized
    fun updateWithResult(result: RouteSummary, integerTotalMeters: Int, integerTotalSeconds: Int) {
        try {
            if (!isNavigationRunning) return
            val routePoints: RoutePointsAndMls = NavigationUtils.toRoutePoints(result.routeElements)
            if (!isNavigationRunning) return
            val algo = result.algo
            this.routePoints = routePoints
            EventBus.getDefault().post(
                RouteUpdatedEvent(
                    routePoints.points,
                    routePoints.microLevelSegments,
                    integerTotalMeters,
                    integerTotalSeconds,
                    algo
                )
            )
            if (!isNavigationRunning) return
            this.routeResult = result
            distanceTravelled = 0.0
            // The manager receives the route only after listeners have been given its points in
            // RouteUpdatedEvent; isUpdating is cleared only when this line completes.
            algoManager!!.setRoute(result)
            isUpdating = false
        } catch (e: Exception) {
            // Any exception from conversion, posting or setRoute is logged here and not rethrown
            // to the operation callback or the snapshot thread.
            AppLogger.logCrash(
                "Navigation updateWithResult crash",
                Log.getStackTraceString(e)
            )
        }

    }

    /**
     * onVoiceReceived - speaks the received instruction when voice is enabled.
     * @param event holds the output instruction
     * @see GeneratedStringEvent
     */
    @Subscribe
    fun onVoiceReceived(event: GeneratedStringEvent) {
        AppLogger.log(true, "sound", "soundLog", "TBTAlgoMediator:onVoiceReceived called")
        val instruction = event.generatedString
        // The stream volume is only written to the log line below; it plays no part in deciding
        // whether to speak.
        val userCurrentVoiceSettings = (ConsumerItrafficApp.context.getSystemService("audio") as AudioManager).getStreamVolume(3)
        AppLogger.log(true, "sound", "soundLog", "TBTAlgoMediator: Sending Instruction to speak=$instruction | enableSound=true | userCurrentVoiceSettings=$userCurrentVoiceSettings | soundEngineFacade=$voiceEngine")
        if (voiceEnabled) {
            // voiceEnabled is kept up to date by onVoiceStatusChanged; the engine exists only
            // while a session is running.
            voiceEngine!!.play(instruction, false)
        }
    }

    /**
     * onDiversionDetected - requests a new route after a diversion.
     *
     * @see DiversionEvent
     */

    @Subscribe
    fun onDiversionDetected(event: DiversionEvent?) {
        AppLogger.log(false, "alternativeRoute", "alternativeRouteLog", "onDiversionDetected")
        AppLogger.log(false, "alternativeRoute", "alternativeRouteLog", "Diversion will be respected")
        // The route points are cleared after the request has been started; the request itself runs
        // asynchronously.
        this.onNewRouteNeeded(NewRouteNeededReason.DIVERSION)
        this.routePoints = null
    }

    @Subscribe
    fun onVoiceStatusChanged(status: VoiceStatusHolder) {
        // Every status other than UNMUTED turns voice off.
        this.voiceEnabled = status.voiceStatus == VoiceStatus.UNMUTED
    }

    @Subscribe
    fun onReachDestination(event: NavigationReachedDestinationEvent) {
        // Ends the mediator's session; the session manager's own flags are not changed here.
        this.stopNavigation2()
    }

    /**
     * Handles the user accepting the suggested alternative route.
     */
    @Subscribe
    fun onUserAcceptedTheAlternativeRouteSuggestionEvent(event: AlternativeRouteAcceptedEvent) {
        AppLogger.log(false, "alternativeRoute", "alternativeRouteLog", "onUserAcceptedTheAlternativeRouteSuggestionEvent")
        // The accepted suggestion is written into routeParams before the recalculation, so
        // requestRoute sends it along with the new origin.
        this.routeParams!!.suggestionType = event.suggestionType
        this.routeParams!!.suggestionTypeExtraParams = event.suggestionTypeExtraParams
        this.onNewRouteNeeded(NewRouteNeededReason.SHORTER_ROUTE_SUGGESTED)
    }

    /**
     * onLocationReceivedEvent - records the current location
     * @param event updates the current location with its distance traveled
     * @see LocationEvent
     */
    @Subscribe
    @Synchronized
    fun onLocationReceivedEvent(event: LocationEvent) {
        // Events that arrive before startNavigation or after stopNavigation2 are ignored, because
        // only those two calls set and clear the manager.
        if (this.algoManager == null) return
        AppLogger.log(false, "alternativeRoute", "alternativeRouteLog", "BestForNavigationLocationEvent received from the navigation engine")
        val location = event.location ?: return
        // Speed is scaled by 3.64 and compared with 2, so a fix at 0.5 m/s gives 1.82 and is
        // dropped, while 0.6 m/s gives 2.18 and is kept.
        if (location.speed * 3.64f < 2.0f) return // Ignore near-stationary updates
        val newLocation = location
        newLocation.latitude
        newLocation.longitude; newLocation.speed
        newLocation.bearing
        // The first accepted fix adds 0 when currentLocation is null; after that, each fix adds
        // its straight-line distance in metres from the previous one.
        this.distanceTravelled += currentLocation?.distanceTo(newLocation) ?: 0f
        currentLocation = newLocation
        // The callback only exposes this mediator, so the manager can read settings such as the
        // locale from it.
        this.algoManager!!.onLocationUpdate(newLocation, object : NavigationEngineCallback {
            override val mediator = this@NavigationMediator
        })
    }

    /** What the turn-by-turn engine reads back from the mediator driving it (its locale). */
    interface NavigationEngineCallback {
        val mediator: NavigationMediator
    }
}
