/*
 * Handles activity-transition broadcasts and decides whether the user entered or left a vehicle.
 * onReceive accepts only the expected action carrying a serialized ActivityTransitionResult, logs
 * every event, then looks for any event under 60 seconds old. If one exists, the whole batch is
 * scanned for an IN_VEHICLE ENTER and exactly one subclass hook is called; otherwise the batch is
 * logged as old.
 */
package galvinia

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.mapbox.geojson.Point
import app.geofence.Geofence
import app.logging.AppLogger
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer

/**
 * Receives vehicle enter/exit transitions (detected via the Activity Transition API) and dispatches
 * them to [onEnterVehicle] or [onExitVehicle].
 */
abstract class VehicleTransitionsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        AppLogger.log(false,"location","locationLog","VehicleTransitionsReceiver  onReceive()")
        AppLogger.log(true,"activity","activityLog","VehicleTransitionsReceiver  onReceive()")
        // Broadcasts with any other action are logged and ignored; the expected string matches the
        // action GalviNiaEngine sets on its PendingIntent.
        if (!TextUtils.equals("com.zendanex.msglocationservices.TRANSITIONS_RECEIVER_ACTION", intent.action)) {

            AppLogger.log(false,"location","locationLog","VehicleTransitionsReceiver TextUtils.equals(TRANSITIONS_RECEIVER_ACTION, intent.action) intent.action=${intent.action}")
            return
        }

        // Without the result extra there is nothing to decode, so the method returns before
        // touching the bytes.
        if (!intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")) {
            AppLogger.log(false,"location","locationLog", "VehicleTransitionsReceiver Detection has no result!")
            return
        }

        // Deserialize the activity transition result carried by the intent
        val result = if (!intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")) {
            null
        } else {
            // The extra can still yield null bytes, in which case result stays null and the check
            // below returns early.
            val bytes = intent.getByteArrayExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")
            if (bytes == null) null else SafeParcelableSerializer.deserializeFromBytes(bytes, ActivityTransitionResult.CREATOR)
        }
        if (null == result) {
            AppLogger.log(false,"location","locationLog", "VehicleTransitionsReceiver Detection has no result!")
            return
        }

        // First pass only logs each event with readable activity and transition names and its age;
        // it makes no decision.
        for (event in result.transitionEvents) {
            // Age in whole seconds on the boot-based clock shared by both timestamps: a 2.5e9 ns
            // difference gives 2.5, truncated to 2 by toInt().
            val time = ((SystemClock.elapsedRealtimeNanos() - event.elapsedRealTimeNanos) / 1E9).toInt()

            val centers: List<Point> = Geofence.boundaryPoints

            // Any type other than these three is logged as UNKNOWN.
            val activity = when (event.activityType) {
                DetectedActivity.IN_VEHICLE -> "IN_VEHICLE"
                DetectedActivity.STILL -> "STILL"
                DetectedActivity.WALKING -> "WALKING"
                else -> "UNKNOWN"
            }
            val transition = when (event.transitionType) {
                ActivityTransition.ACTIVITY_TRANSITION_ENTER -> "ENTER"
                ActivityTransition.ACTIVITY_TRANSITION_EXIT -> "EXIT"
                else -> "UNKNOWN"
            }
            AppLogger.log(false,"location","locationLog", "Transition: $activity ($transition  Time Delta  = $time) ")

        }
        // Second pass: the first event younger than 60 seconds triggers one decision for the whole
        // batch; if none is that fresh the loop ends and the old-events message is logged.
        if (result.transitionEvents.size > 0) {
            for (event in result.transitionEvents) {
                val time = ((SystemClock.elapsedRealtimeNanos() - event.elapsedRealTimeNanos) / 1E9).toInt()
                if (time < 60) { // only messages received less than 60 seconds ago
                    AppLogger.log(true,"activity","activityLog", "VehicleTransitionsReceiver found following events ${result.transitionEvents.map { "${it.transitionType} | ${it.activityType}"}}")
                    AppLogger.log(false,"location","locationLog", "VehicleTransitionsReceiver ActivityRecognitionResult have a fresh value, will attempt to evaluate!")


                    // Once a fresh event exists, every event in the batch, stale ones included, is
                    // searched for an IN_VEHICLE ENTER; the fresh event only gates the decision.
                    var relevant: ActivityTransitionEvent? = null
                    for (transitionEvent in result.transitionEvents) {
                        if (transitionEvent.activityType == DetectedActivity.IN_VEHICLE && transitionEvent.transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
                            relevant = transitionEvent
                            break
                        }
                    }
                    // Any fresh batch without an IN_VEHICLE ENTER counts as leaving the vehicle,
                    // even one holding only a WALKING ENTER or a STILL EXIT.
                    if (null != relevant) {

                        AppLogger.log(true,"activity","activityLog", "VehicleTransitionsReceiver Enter Vehicle")
                        AppLogger.log(false,"location","locationLog", "VehicleTransitionsReceiver Enter Vehicle")
                        onEnterVehicle(context)
                    } else {


                        AppLogger.log(true,"activity","activityLog", "VehicleTransitionsReceiver Exit Vehicle")
                        AppLogger.log(false,"location","locationLog", "VehicleTransitionsReceiver Exit Vehicle")
                        onExitVehicle(context)
                    }
                    // Returning here skips the old-events message and the remaining events, so a
                    // broadcast calls at most one hook.
                    return
                }
            }
        }
        // Reached when the batch is empty or every event is at least 60 seconds old, for example
        // one reported 75 seconds ago.
        AppLogger.log(false,"location","locationLog", "VehicleTransitionsReceiver Ignoring reported transitions because they are old!")
    }

    /**
     * Called once for a fresh batch that contains an IN_VEHICLE ENTER event.
     */
    abstract fun onEnterVehicle(context: Context)

    /**
     * Called once for a fresh batch with no IN_VEHICLE ENTER event.
     */
    abstract fun onExitVehicle(context: Context)
}
