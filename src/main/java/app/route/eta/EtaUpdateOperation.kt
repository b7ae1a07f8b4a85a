/*
 * Builds a server ETA request from the input, decides on each request whether the server should
 * also look for a better route, and then applies the reply. createOperation reads the monitored
 * session through a weak reference. It gates the better-route check on route index, dismissal, a
 * five-minute pause and a speed-dependent spacing, and records analytics when a check starts.
 * handleResult sums the returned ETAs into the session and posts an update event, then posts a
 * result event when the server offers a better route with enough detail. onOperationError only
 * raises the session's notifyLevel, which a success resets to zero.
 */
package app.route.eta

import android.location.Location
import app.config2.ConfigRepository
import org.greenrobot.eventbus.EventBus
import app.location.LocationHolder
import app.logging.AppLogger as Logger
import app.navigation.EtaResultEvent
import app.navigation.EtaUpdatedEvent
import app.navigation.analytics.NavigationAnalytics
import app.navigation.eta.EtaRequest
import app.navigation.eta.EtaResult
import model.ChangeSet
import com.zendanex.msgcommons.exceptions.OperationException
import com.zendanex.msgcommons.operation.Operation
import com.zendanex.msgnavigationservices.analytics.BetterRouteSuggested
import com.zendanex.msgnavigationservices.entity.EtaInput
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import java.lang.ref.WeakReference
import scheduler.ServerOperationTask

/**
 * The session is held weakly, so every method re-reads it and skips session work once it is gone;
 * the same etaInput object is mutated on each request.
 */
class EtaUpdateOperation(val sessionRef: WeakReference<AlternativeRouteMonitor>, val etaInput: EtaInput) : ServerOperationTask<ChangeSet>() {
    /**
     * Returns 60 000 ms as the task interval; the better-route spacing below is measured
     * separately, from session.startTime.
     */
    override fun getIntervalMillis(): Long {
        return 60 * 1000L
    }

    override fun createOperation(): Operation {
        // Cleared on every request, so this code never asks for a forced route change.
        etaInput.forceRouteChange = false

        // If the session has been collected, shouldCheckBetterRoute keeps whatever value etaInput
        // already held.
        val session = sessionRef.get()
        if (session != null) {

            //shouldCheckBetterRoute = if better route suggestion should be allowed  to show

            if (session.routeIndex == 0) {
                if (session.dismissed) {
                    Logger.log(false, "alternativeRoute", "alternativeRouteLog", "shouldRequestBetterRoute() false because user rejected the alternative route message before")
                    etaInput.shouldCheckBetterRoute = false //because didUserReject
                } else {
                    // The pause window is 300 000 ms: with pausedSince 3 minutes ago detection
                    // stays off, and at 6 minutes the spacing check below runs.
                    if (session.pausedSince != null && (System.currentTimeMillis() - session.pausedSince!!) < (5 * 60 * 1000)) {
                        Logger.log(false, "alternativeRoute", "alternativeRouteLog", "shouldRequestBetterRoute() false because Alternative route detection is paused")
                        etaInput.shouldCheckBetterRoute = false //because alternative route detection is paused
                    }
                    else {
                        val averageSpeed = session.averageSpeed
                        val configSource = ConfigRepository.instance
                        // Config values fall back to 50 kph, and to 240 or 120 seconds, when the
                        // config entity or the field is null.
                        val cutoffSpeed = (configSource.get() as ConfigEntity?)?.routeChangeHighestLowSpeedKph ?: 50
                        // Faster sessions are spaced further apart: an average of 60 kph against a
                        // cutoff of 50 gives 240 s, 40 kph gives 120 s, and exactly 50 counts as
                        // low speed.
                        val cutoffFrequency: Int = if (averageSpeed > cutoffSpeed) (configSource.get() as ConfigEntity?)?.routeChangeHighSpeedRequestFrequencySeconds
                                ?: 240 else (configSource.get() as ConfigEntity?)?.routeChangeLowSpeedRequestFrequencySeconds ?: 120
                        val allowedCallFrequency: Int = cutoffFrequency * 1000 //milliseconds
                        // startTime serves as the time of the last better-route attempt, since it
                        // is reset whenever a check starts.
                        val delta: Long = System.currentTimeMillis() - session.startTime

                        Logger.log(false, "alternativeRoute", "alternativeRouteLog", "shouldRequestBetterRoute() average=$averageSpeed cutoffSpeed=$cutoffSpeed allowedCallFrequency=$allowedCallFrequency")

                        Logger.log(false, "alternativeRoute", "alternativeRouteLog", "shouldRequestBetterRoute() Final decision : now()=${System.currentTimeMillis()}  lastTimeWeTryToGetBetterRoute=${session.startTime}  delta = $delta allowedCallFrequency=$allowedCallFrequency -> ${delta > allowedCallFrequency}")


                        // The comparison is strict: with 240 s spacing, a delta of 240000 ms still
                        // waits and 240001 ms starts a check.
                        if (delta > allowedCallFrequency) { //Initiating the better route suggestion

                            etaInput.shouldCheckBetterRoute = true

                            // Resetting here starts the next spacing window, so requests made
                            // within it leave the check off.
                            session.startTime = System.currentTimeMillis()


                            // analytics

                            val av = session.averageSpeed.toInt()
                            val tracker = NavigationAnalytics.betterRouteAnalyticsTracker
                            Logger.log(false, "navAnalytics", "navAnalyticsLog", "brat onRouteSuggestionFlowInitiated($av)")
                            val sessionId = NavigationAnalytics.navigationAnalyticsSessionManager.sessionId
                            // Without an analytics session id no BetterRouteSuggested record is
                            // created, and any earlier record stays on the tracker.
                            if (sessionId != null) {
                                Logger.log(false, "navAnalytics", "navAnalyticsLog", "brat onRouteSuggestionFlowInitiated using sessionId=$sessionId")
                                val suggested = BetterRouteSuggested(sessionId)
                                tracker.betterRouteSuggested = suggested
                                suggested.averageSpeed = av
                            }

                            // end analytics


                        } else {
                            etaInput.shouldCheckBetterRoute = false  //because not enough time has passed since the last request
                        }
                    }


                }
            } else {

                Logger.log(false, "alternativeRoute", "alternativeRouteLog", "shouldRequestBetterRoute() false because user selected a route other than the first default one")
                etaInput.shouldCheckBetterRoute = false //because user selected a route other than the first default one
            }

        }
        Logger.log(false, "alternativeRoute", "alternativeRouteLog", "About to start an ETA request with shouldCheckBetterRoute = ${etaInput.shouldCheckBetterRoute} && forceRouteChangeSuggestion = ${etaInput.forceRouteChange}")

        return EtaRequest(etaInput)
    }

    /**
     * Failures do not touch etaInput or the session's ETA; they only count up notifyLevel, which
     * the next success sets back to zero.
     */
    override fun onOperationError(ex: OperationException) {
        Logger.log(false, "eta", "etaLog", "Failed to updated ETA")
        Logger.log(false, "alternativeRoute", "alternativeRouteLog", "Failed to updated ETA exception=$ex")

        val session = sessionRef.get()
        if (session != null) {
            session.notifyLevel++
        }
    }

    override fun handleResult(result: ChangeSet) {
        // A ChangeSet that is not an EtaResult throws ClassCastException here.
        val etaResult: EtaResult = result as EtaResult

        Logger.log(false, "eta", "etaLog", "Success in updating ETA")
        Logger.log(false, "alternativeRoute", "alternativeRouteLog", "Success in updating ETA")


        val session = sessionRef.get()
        if (session != null) {

            val etaList = etaResult.etaList

            session.notifyLevel = 0

            // The total ETA is the sum over all entries, truncated to Int: 10.7 plus 5.6 gives 16,
            // and an empty list gives 0.
            val etaSum = etaList.sumByDouble { it.eta }
            session.legacyEta = etaSum.toInt()

            Logger.log(false, "eta", "etaLog", "Eta from new ${session.legacyEta}")

            EventBus.getDefault().post(EtaUpdatedEvent(session.legacyEta))
        }

        // This part runs even when the session is gone, so analytics can still be filled in.
        val betterRouteAvailable = etaResult.betterRouteAvailable
        val timeDeltaMinutes = etaResult.betterRouteDifferenceMins
        Logger.log(false,
                "alternativeRoute",
                "alternativeRouteLog",
                "Do we have better Route ???? betterRouteAvailable=${betterRouteAvailable.toString()} , betterRouteDifferenceMins=${timeDeltaMinutes}")
        // An offer counts only with a minute difference, or failing that with both messages
        // non-empty; a null or false betterRouteAvailable skips it.
        if (betterRouteAvailable == true && (timeDeltaMinutes != null || (!etaResult.mainMessage.isNullOrEmpty() && !etaResult.subMessage.isNullOrEmpty()))) {


            val tracker = NavigationAnalytics.betterRouteAnalyticsTracker
            Logger.log(false, "navAnalytics", "navAnalyticsLog", "brat onBetterRouteSuggestionIsAvailableFromServer")

            val alertPlaceLocation: Location? = LocationHolder.location
            // Analytics fields need both a current location and a minute difference, and the safe
            // calls make them no-ops when no record was created at request time.
            if (alertPlaceLocation != null && timeDeltaMinutes != null) {
                Logger.log(false, "navAnalytics", "navAnalyticsLog", "brat onBetterRouteSuggestionIsAvailableFromServer after checks")
                tracker.betterRouteSuggested?.timeDiffMinutes = timeDeltaMinutes
                tracker.betterRouteSuggested?.alertPlaceLatitude = alertPlaceLocation.latitude
                tracker.betterRouteSuggested?.alertPlaceLongitude = alertPlaceLocation.longitude
                tracker.betterRouteSuggested?.alertPlaceSpeed = (alertPlaceLocation.speed * 3.64f).toDouble().toInt()
                tracker.betterRouteSuggested?.alertPlaceTimestampMillis = System.currentTimeMillis()
            }

            // The result event is posted only while the session still exists, unlike the analytics
            // above.
            val session = sessionRef.get()
            if (session != null) {
                Logger.log(false, "alternativeRoute", "alternativeRouteLog", "onBetterRouteAvailable() called")
                EventBus.getDefault().post(EtaResultEvent(etaResult))
            }
        }

    }
}
