/*
 * Picks which of four location services should run, based on shared flags (in vehicle, navigating,
 * Android Auto connected), whether the app is in the foreground, and the location permissions
 * currently granted. Every trigger ends in evaluateLocationServicesStatus: the EventBus handlers
 * below, and outside code that changes a flag. That method takes the highest-priority eligible
 * case, and its start helper stops the other three services. The helper then starts its own
 * service only if runningLocationServiceType does not already name it, and posts
 * LocationServiceConfig. applicationContext and all four intents are lateinit, so they must be
 * assigned before the first evaluation or event, or access throws
 * UninitializedPropertyAccessException.
 */
package com.zendanex.itraffic.location

import android.content.Context
import android.content.Intent
import events.AppEnteredBackgroundEvent
import events.AppEnteredForegroundEvent
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import app.alerts.LocationServiceHolder
import app.alerts.LocationServiceConfig
import org.greenrobot.eventbus.EventBus
import androidx.core.content.ContextCompat
import app.logging.AppLogger
import app.permissions.PermissionsChangedEvent
import permissions.arePermissionsGranted2
import permissions.isCoarseOrFineLocationGranted
import permissions.isLocationTrackingPermissionGranted
import org.greenrobot.eventbus.Subscribe

object LocationServicesStateManager {
    /**
     * Used for every permission check and every startService/stopService call in this object.
     */
    lateinit var applicationContext: Context
    /**
     * Changed only by the foreground and background handlers; it starts false, so the normal
     * service is not eligible until a foreground event arrives.
     */
    private var appInForeground = false
    /**
     * Renames the generated Java setter to assignLocationServiceType; otherwise it would share a
     * JVM signature with the private setLocationServiceType(LocationServiceType) below.
     */
    @set:JvmName("assignLocationServiceType")
    var locationServiceType: LocationServiceType? = null
    /**
     * Set from outside, for example by the vehicle transitions receiver; it only matters for voice
     * alerts eligibility.
     */
    var inVehicle = false
    /**
     * Outranks voice alerts and normal, and this object checks no permission before starting
     * navigation on it.
     */
    var isNavigating = false
    /** Set while the navigation screen is shown; the same state evaluation reads as isNavigating. */
    var navigationScreenActive: Boolean
        get() = isNavigating
        set(value) {
            // No backing field of its own, so writing either property changes the same state.
            isNavigating = value
        }
    /**
     * Counts only when fine location is also granted; with coarse alone, evaluation falls through
     * to the lower-priority cases.
     */
    var androidAutoConnected = false
    /**
     * All four intents are passed to stopService on every evaluation, so each one must be assigned
     * even if its service is never wanted.
     */
    lateinit var normalServiceIntent: Intent
    lateinit var voiceAlertsServiceIntent: Intent
    lateinit var navigationServiceIntent: Intent
    lateinit var androidAutoServiceIntent: Intent
    /**
     * Records what this object last started, not what the system reports; while it names a
     * service, that service's start helper skips the start call.
     */
    private var runningLocationServiceType = RunningLocationServiceType.NONE

    /**
     * Separate from LocationServiceType because it adds NONE; VOICE_ALERTS here pairs with
     * LocationServiceType.VOICE_SERVICES.
     */
    enum class RunningLocationServiceType {
        NONE,
        NORMAL,
        VOICE_ALERTS,
        NAVIGATION,
        ANDROID_AUTO
    }


    /**
     * Eligible only with coarse or fine location and the app in the foreground; e.g. fine granted
     * but app in background gives false.
     */
    private fun isNormalServiceEligibleToRun(): Boolean {
        val basicLocationPermissionsEnabled =
            isCoarseOrFineLocationGranted(applicationContext)
        val isNormalServiceServiceEligibleToRun = basicLocationPermissionsEnabled && appInForeground
        AppLogger.log(
            false,
            "location",
            "locationLog",
            "LocationServicesStateManager  isNormalServiceServiceEligibleToRun?$isNormalServiceServiceEligibleToRun : basicLocationPermissionsEnabled?$basicLocationPermissionsEnabled && appInForeground?$appInForeground "
        )
        return isNormalServiceServiceEligibleToRun
    }

    /**
     * Needs all three conditions; e.g. in a vehicle with the tracking permission but the
     * voice-alert preference off gives false.
     */
    private fun isVoiceAlertsServiceEligibleToRun(): Boolean {
        val voiceAlertsLocationPermissionsEnabled =
            isLocationTrackingPermissionGranted(applicationContext)
        val voiceAlertsEnabled = AppPreferences.isSeldaBexEnabled()
        val isVoiceAlertsServiceEligibleToRun =
            inVehicle && voiceAlertsEnabled && voiceAlertsLocationPermissionsEnabled
        AppLogger.log(
            false,
            "location",
            "locationLog",
            "LocationServicesStateManager  isVoiceAlertsServiceEligibleToRun?$isVoiceAlertsServiceEligibleToRun : voiceAlertsLocationPermissionsEnabled?$voiceAlertsLocationPermissionsEnabled && voiceAlertsEnabled?$voiceAlertsEnabled && inVehicle?$inVehicle"
        )
        return isVoiceAlertsServiceEligibleToRun
    }

    /**
     * Diagnostic only; it repeats the permission checks instead of sharing results with the
     * eligibility functions.
     */
    private fun logEvaluationState() {
        val normalLocationPermissions =
            isCoarseOrFineLocationGranted(applicationContext)
        val voiceAlertsPermissions =
            isLocationTrackingPermissionGranted(applicationContext)
        AppLogger.log(
            false,
            "location",
            "locationLog",
            "LocationServicesStateManager evaluation Log: appInForeground=$appInForeground | androidAutoConnected = $androidAutoConnected |  inVehicle=$inVehicle | isNavigating=$isNavigating | basicLocationPermissionsEnabled=$normalLocationPermissions | voiceAlertsLocationPermissionsEnabled=$voiceAlertsPermissions| currentRunningLocationServiceType=$runningLocationServiceType"
        )
    }

    /**
     * Updates the public property and broadcasts LocationServiceConfig; every caller invokes it
     * while holding this object's lock.
     */
    private fun setLocationServiceType(newLocationType: LocationServiceType) {
        locationServiceType = newLocationType
        AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager Sending LocationServiceStartedEvent($newLocationType)")
        EventBus.getDefault().post(LocationServiceConfig(newLocationType))
    }

    /**
     * Fallback when nothing is eligible; stopService on a service that is not running just returns
     * false.
     */
    private fun stopAllServices() {
        AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager evaluateLocationServicesStatus stop all services scenario")
        stopAndroidAutoLocationService()
        stopNormalLocationService()
        stopVoiceAlertsLocationService()
        stopNavigationLocationService()
        // Guard so repeated evaluations with nothing eligible post LocationServiceHolder only
        // once. The event carries the last locationServiceType, which is never cleared to null
        // here.
        if(runningLocationServiceType!=RunningLocationServiceType.NONE) {
            AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager evaluateLocationServicesStatus will send AllLocationServicesStoppedEvent event!")
            EventBus.getDefault().post(LocationServiceHolder(locationServiceType))
            runningLocationServiceType = RunningLocationServiceType.NONE
        }
    }

    private fun stopAndroidAutoLocationService() {
        AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager stopVoiceAlertsLocationService")
        applicationContext.stopService(androidAutoServiceIntent)
    }

    private fun stopNavigationLocationService() {
        AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager stopNavigationLocationService")
        applicationContext.stopService(navigationServiceIntent)
    }

    private fun stopNormalLocationService() {
        AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager stopNormalLocationService")
        applicationContext.stopService(normalServiceIntent)
    }

    private fun stopVoiceAlertsLocationService() {
        AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager stopVoiceAlertsLocationService")
        applicationContext.stopService(voiceAlertsServiceIntent)
    }

    // Priority: Android Auto, navigation, voice alerts, normal; otherwise everything is stopped
    @Synchronized
    fun evaluateLocationServicesStatus() {
        // @Synchronized locks this object, so evaluations from event handlers and outside callers
        // run one at a time. Example: Android Auto connected with only coarse location, not
        // navigating, in a vehicle with voice alerts enabled and tracking permission gives the
        // voice alerts branch.
        AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager evaluateLocationServicesStatus  start")
        logEvaluationState()
        // Fine location is demanded only for the Android Auto branch; coarse alone is enough for
        // the normal service.
        val fineLocationPermissionEnabled = arePermissionsGranted2(applicationContext, listOf("android.permission.ACCESS_FINE_LOCATION"))
        if (androidAutoConnected && fineLocationPermissionEnabled) {
            startAndroidAutoLocationService()
        } else if (isNavigating) {
            // Chosen whenever isNavigating is true and Android Auto did not qualify, regardless of
            // foreground or vehicle state.
            startNavigationLocationService()
        } else if (isVoiceAlertsServiceEligibleToRun()) {
            startVoiceAlertsLocationService()
        } else if (isNormalServiceEligibleToRun()) {
            startNormalLocationService()
        } else {
            // Reached only when no case qualifies, such as app in background, not in a vehicle,
            // not navigating and no Android Auto.
            stopAllServices()
        }
    }

    /**
     * Stops the other three services first so only the Android Auto service stays requested. The
     * inner synchronized block re-enters the lock that evaluateLocationServicesStatus already
     * holds.
     */
    private fun startAndroidAutoLocationService() {
        AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager startAndroidAutoLocationServiceIfNotStartedAlready")
        AppLogger.log(false, "androidAuto", "androidAutoLog", "LocationServicesStateManager startAndroidAutoLocationServiceIfNotStartedAlready")
        stopVoiceAlertsLocationService()
        stopNormalLocationService()
        stopNavigationLocationService()
        if (runningLocationServiceType != RunningLocationServiceType.ANDROID_AUTO) {
            AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager evaluateLocationServicesStatus  will start android auto service")
            AppLogger.log(false, "androidAuto", "androidAutoLog", "LocationServicesStateManager evaluateLocationServicesStatus  will start android auto service")
            synchronized(this) {
                AppLogger.log(false, "androidAuto", "androidAutoLog", "LocationServicesStateManager  Starting android auto location service after stopping any ongoing service")
                AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager  Starting android auto location service after stopping any ongoing service")
                // LocationServiceConfig is posted before the start call, so listeners hear
                // ANDROID_AUTO even if startForegroundService throws.
                setLocationServiceType(LocationServiceType.ANDROID_AUTO)
                ContextCompat.startForegroundService(applicationContext, androidAutoServiceIntent)
            }
            // There is no catch here, so an exception from the start leaves the previous value and
            // propagates to the evaluate caller.
            runningLocationServiceType = RunningLocationServiceType.ANDROID_AUTO
        }else{
            // The android auto service is already running
            AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager evaluateLocationServicesStatus  will not start android auto service because already started!")
            AppLogger.log(false, "androidAuto", "androidAutoLog", "LocationServicesStateManager evaluateLocationServicesStatus  will not start android auto service because already started!")
        }
    }

    /**
     * Same stop-then-start pattern as Android Auto, with navigationServiceIntent as a foreground
     * service.
     */
    private fun startNavigationLocationService() {
        AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager evaluateLocationServicesStatus  navigation scenario")
        stopAndroidAutoLocationService()
        stopNormalLocationService()
        stopVoiceAlertsLocationService()
        if (runningLocationServiceType != RunningLocationServiceType.NAVIGATION) {
            AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager evaluateLocationServicesStatus  will start navigation service")
            synchronized(this) {
                AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager  Starting navigation location service after stopping any ongoing service")
                setLocationServiceType(LocationServiceType.NAVIGATION)
                // startForegroundService obliges the started service to call startForeground
                // promptly, which is left to that service.
                ContextCompat.startForegroundService(applicationContext, navigationServiceIntent)
            }
            runningLocationServiceType = RunningLocationServiceType.NAVIGATION
        }else{
            // The navigation service is already running
            AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager evaluateLocationServicesStatus  will not start navigation service because already started")
        }
    }

    /**
     * Uses plain startService rather than startForegroundService; eligibility limits this path to
     * when the app is in the foreground.
     */
    private fun startNormalLocationService() {
        AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager evaluateLocationServicesStatus  normal scenario")
        stopVoiceAlertsLocationService()
        stopAndroidAutoLocationService()
        stopNavigationLocationService()
        if (runningLocationServiceType != RunningLocationServiceType.NORMAL) {
            AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager evaluateLocationServicesStatus  will start normal service")
            synchronized(this) {
                AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager  Starting normal location service after stopping any ongoing service")
                // Cleared before the attempt so a failed start leaves NONE, and the next
                // evaluation tries again instead of skipping.
                runningLocationServiceType = RunningLocationServiceType.NONE
                // Any exception is discarded without logging; LocationServiceConfig is posted only
                // after startService returns.
                try{
                    applicationContext.startService(normalServiceIntent)
                    setLocationServiceType(LocationServiceType.NORMAL)
                    runningLocationServiceType = RunningLocationServiceType.NORMAL
                } catch (e: Exception){}
            }
        }else{
            // The normal service is already running
            AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager evaluateLocationServicesStatus  will not start normal service because already started!")
        }
    }

    /**
     * Unlike Android Auto, the start call comes before setLocationServiceType, so listeners hear
     * VOICE_SERVICES only after the start succeeded.
     */
    private fun startVoiceAlertsLocationService() {
        AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager evaluateLocationServicesStatus  voice alerts scenario")
        stopAndroidAutoLocationService()
        stopNormalLocationService()
        stopNavigationLocationService()
        if (runningLocationServiceType != RunningLocationServiceType.VOICE_ALERTS) {
            AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager evaluateLocationServicesStatus  will start voice alerts service")
            synchronized(this) {
                try {
                    AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager  Starting voice alerts location service after stopping any ongoing service")
                    ContextCompat.startForegroundService(applicationContext, voiceAlertsServiceIntent)
                    setLocationServiceType(LocationServiceType.VOICE_SERVICES)
                    runningLocationServiceType = RunningLocationServiceType.VOICE_ALERTS
                }catch (e: Exception){
                    AppLogger.logError("Captured Exception while trying to startVoiceAlertsLocationService",e)
                    runningLocationServiceType = RunningLocationServiceType.NONE
                }
            }
        }else{
            // The voice alerts service is already running
            AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager evaluateLocationServicesStatus  will not start voice alerts service because already started!")
        }
    }

    /**
     * Runs on whatever thread posts the event, the default EventBus POSTING mode, and fires only
     * while this object is registered.
     */
    @Subscribe
    fun onAppEnteredBackground(appEnteredBackgroundEvent: AppEnteredBackgroundEvent) {
        AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager  onAppEnteredBackground")
        appInForeground = false
        AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager calling evaluateLocationServicesStatus from onAppEnteredBackground")
        evaluateLocationServicesStatus()
    }

    @Subscribe
    fun onAppEnteredForeground(appEnteredForegroundEvent: AppEnteredForegroundEvent) {
        AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager  onAppEnteredForeground")
        appInForeground = true
        AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager calling evaluateLocationServicesStatus from onAppEnteredForeground")
        evaluateLocationServicesStatus()
    }

    /**
     * Only re-evaluates; permissions are read fresh inside the evaluation rather than taken from
     * the event.
     */
    @Subscribe
    fun onPermissionsStatusChanged(permissionsStatusChanged: PermissionsChangedEvent) {
        AppLogger.log(false, "location", "locationLog", "LocationServicesStateManager calling evaluateLocationServicesStatus from onPermissionsStatusChanged")
        evaluateLocationServicesStatus()
    }
}
