/*
 * Registers in-vehicle enter and exit transition updates with ActivityRecognition, and
 * re-registers them when a TripStateEvent arrives. Starting needs the SeldaBex preference enabled,
 * coarse or fine location granted and the engine's permission check passing; otherwise it only
 * logs or returns early. The event handler removes the updates for the engine's pending intent. On
 * success or failure it routes back to startEngineIfApplicable through StartEngineAction. Both
 * lateinit fields must be set before either method runs.
 */
package app.alerts

import android.content.Context
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import org.greenrobot.eventbus.Subscribe
import events.TripStateEvent
import app.logging.AppLogger
import permissions.isCoarseOrFineLocationGranted
import java.util.ArrayList

object ActivityDetectionManager {

    /**
     * Read on every call; accessing either before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var applicationContext: Context
    lateinit var vehicleBasedActivityDetectionEngine: VehicleBasedActivityDetectionEngine

    @JvmStatic
    fun startEngineIfApplicable() {
        AppLogger.log(false, "location", "locationLog",
            "WainActivityDetectionManager startActivityDetectionEngineIfApplicable")
        if (AppPreferences.isSeldaBexEnabled()) {
            if (isLocationPermitted(applicationContext)) {
                AppLogger.log(false, "location", "locationLog",
                    "WainActivityDetectionManager startActivityDetectionEngineIfApplicable:YES will start ")
                AppLogger.log(true, "activity", "activityLog", "will start vehicleBasedActivityDetectionEngine!")
                val engine = vehicleBasedActivityDetectionEngine
                val context = applicationContext
                val success: () -> Unit = {}
                val fail: (Exception) -> Unit = {}
                // The engine's own check runs after the location check; if it fails no request is
                // made and the exception goes to the fail lambda.
                if (engine.isPermissionMissing()) {
                    fail(IllegalStateException("Permission not granted"))
                    return
                }
                AppLogger.log(false, "location", "locationLog", "VehicleBasedActivityDetectionEngine  start()")
                // In-vehicle activity: exit (1) and enter (0) transitions
                val transitions = ArrayList<ActivityTransition>()
                transitions.add(
                    ActivityTransition.Builder().setActivityType(DetectedActivity.IN_VEHICLE)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT).build()
                )
                transitions.add(
                    ActivityTransition.Builder().setActivityType(DetectedActivity.IN_VEHICLE)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER).build()
                )
                // Only the transition list is supplied.
                val request = ActivityTransitionRequest(transitions)
                // Removal in onSeldaBexSettingsChangeEvent calls createPendingIntent again, so it
                // matches this registration only if an equivalent pending intent is produced.
                val task = ActivityRecognition.getClient(context)
                    .requestActivityTransitionUpdates(request, engine.createPendingIntent())
                task.addOnSuccessListener { success() }
                task.addOnFailureListener { fail(it) }
                return
            }
        }
        AppLogger.log(false, "location", "locationLog",
            "WainActivityDetectionManager startActivityDetectionEngineIfApplicable :NO -> Permissions messing or voice alerts not enabled")
    }

    @Subscribe
    fun onSeldaBexSettingsChangeEvent(seldaBexSettingsChangeEvent: TripStateEvent){
        AppLogger.log(false, "location", "locationLog", "WainActivityDetectionManager  onSeldaBexSettingsChangeEvent")
        AppLogger.log(false, "location", "locationLog",
            "WainActivityDetectionManager restartActivityDetectionEngine : stop then start if eligible")
        AppLogger.log(false, "location", "locationLog", "WainActivityDetectionManager stopActivityDetectionEngine")
        val engine = vehicleBasedActivityDetectionEngine
        val context = applicationContext
        // Whether stopping succeeds or fails, start again if eligible
        val restart = StartEngineAction.instance
        // Type 0 makes both wrappers simply call restart and return Unit, ignoring the task result
        // or exception.
        val onStopped = ThunkAction(0, restart)
        val onStopFailed = ErrorOrResultHandler(0, restart)
        AppLogger.log(false, "location", "locationLog", "VehicleBasedActivityDetectionEngine  stop()")
        // With the permission missing, no removal is attempted and the restart runs immediately on
        // this thread.
        if (engine.isPermissionMissing()) {
            onStopFailed.invoke(IllegalStateException("Permission not granted"))
        } else {
            val task = ActivityRecognition.getClient(context).removeActivityTransitionUpdates(engine.createPendingIntent())
            // Listeners run when the removal task completes, so startEngineIfApplicable is called
            // later, not within this handler.
            task.addOnSuccessListener { onStopped() }.addOnFailureListener { onStopFailed(it) }
        }
    }

    /**
     * Only location permission is checked here; the engine's separate check happens inside each
     * method.
     */
    private fun isLocationPermitted(context: Context): Boolean = isCoarseOrFineLocationGranted(context)
}
