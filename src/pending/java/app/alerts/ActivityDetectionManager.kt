package app.alerts

import activitydetection.TransitionUpdatesRemovedCallback
import activitydetection.TransitionUpdatesStartedCallback
import activitydetection.VehicleBasedActivityDetectionEngine
import adapters.SuccessListenerAdapter
import android.content.Context
import bridges.FailureListenerBridge
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.firebase.messaging.v_2
import com.mapbox.common.location.compat.e_2
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import eventbus.EventHandler
import events.TripStateEvent
import app.logging.AppLogger
import app.navigation.PermissionUtils
import java.util.ArrayList

object ActivityDetectionManager {

    /**
     * Both must be assigned before any call, because reading them unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var applicationContext: Context
    lateinit var vehicleBasedActivityDetectionEngine: VehicleBasedActivityDetectionEngine

    @JvmStatic
    fun startEngineIfApplicable() {
        AppLogger.log(false, "location", "locationLog",
            "WainActivityDetectionManager startActivityDetectionEngineIfApplicable")
        // Starting requires both the speed camera setting and location permission. If either is
        // missing, control falls through to the NO log below.
        if (AppPreferences.isSeldaBexEnabled()) {
            if (isLocationPermitted(applicationContext)) {
                AppLogger.log(false, "location", "locationLog",
                    "WainActivityDetectionManager startActivityDetectionEngineIfApplicable:YES will start ")
                AppLogger.log(true, "activity", "activityLog", "will start vehicleBasedActivityDetectionEngine!")
                val engine = vehicleBasedActivityDetectionEngine
                val context = applicationContext
                // Both callbacks are no-ops, so a missing permission or a start failure produces
                // no further reaction here.
                val success: () -> Unit = {}
                val fail: (Exception) -> Unit = {}
                // This is checked before building the request, so no transition request is ever
                // sent without permission.
                if (engine.isPermissionMissing()) {
                    fail(IllegalStateException("Permission not granted"))
                    return
                }
                AppLogger.log(false, "location", "locationLog", "VehicleBasedActivityDetectionEngine  start()")
                // In-vehicle activity: exit (1) and enter (0) transitions
                val transitions = ArrayList<ActivityTransition>()
                ActivityTransition.f(1)
                transitions.add(ActivityTransition(0, 1))
                ActivityTransition.f(0)
                transitions.add(ActivityTransition(0, 0))
                // Only the transition list is supplied; the other three arguments are null.
                val request = ActivityTransitionRequest(transitions, null, null, null)
                val task = ActivityRecognition.getClient(context)
                    .requestActivityTransitionUpdates(request, engine.pendingIntent())
                val startedCallback = TransitionUpdatesStartedCallback(success)
                task.addOnSuccessListener(v_2(4, startedCallback))
                task.addOnFailureListener(FailureListenerBridge(2, fail))
                // Returning here skips the NO log that follows.
                return
            }
        }
        AppLogger.log(false, "location", "locationLog",
            "WainActivityDetectionManager startActivityDetectionEngineIfApplicable :NO -> Permissions messing or voice alerts not enabled")
    }

    /**
     * Every TripStateEvent restarts the engine, whatever the event holds. restart is only handed
     * to the stop outcome handlers and is not called directly here.
     */
    @EventHandler
    fun onSeldaBexSettingsChangeEvent(seldaBexSettingsChangeEvent: TripStateEvent){
        AppLogger.log(false, "location", "locationLog", "WainActivityDetectionManager  onSeldaBexSettingsChangeEvent")
        AppLogger.log(false, "location", "locationLog",
            "WainActivityDetectionManager restartActivityDetectionEngine : stop then start if eligible")
        AppLogger.log(false, "location", "locationLog", "WainActivityDetectionManager stopActivityDetectionEngine")
        val engine = vehicleBasedActivityDetectionEngine
        val context = applicationContext
        // Whether stopping succeeds or fails, start again if eligible
        val restart = StartEngineAction.instance
        // Both wrappers use type 0, which ignores the result or the exception and simply runs
        // restart.
        val onStopped = ThunkAction(0, restart)
        val onStopFailed = ErrorOrResultHandler(0, restart)
        AppLogger.log(false, "location", "locationLog", "VehicleBasedActivityDetectionEngine  stop()")
        if (engine.isPermissionMissing()) {
            // Without permission, restart runs immediately and ActivityRecognition is never
            // called.
            onStopFailed.invoke(IllegalStateException("Permission not granted"))
        } else {
            val task = ActivityRecognition.getClient(context).removeActivityTransitionUpdates(engine.pendingIntent())
            val stoppedCallback = TransitionUpdatesRemovedCallback(onStopped)
            task.addOnSuccessListener(SuccessListenerAdapter(stoppedCallback)).addOnFailureListener(e_2(onStopFailed))
        }
    }

    private fun isLocationPermitted(context: Context): Boolean = PermissionUtils.hasLocationPermission(context)
}
