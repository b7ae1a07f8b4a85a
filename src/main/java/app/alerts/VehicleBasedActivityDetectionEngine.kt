package app.alerts

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.zendanex.itraffic.location.WainVehicleTransitionsReceiver

/**
 * Entering and leaving a vehicle, as reported by the activity recognition transitions, reach
 * WainVehicleTransitionsReceiver through the pending intent made here.
 */
class VehicleBasedActivityDetectionEngine(val context: Context) {

    /** Mutable, so the transition results can be added to the broadcast. */
    fun createPendingIntent(): PendingIntent {
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // The receiver takes only this action, and the main screen looks the intent up by this code.
        val intent = Intent(context, WainVehicleTransitionsReceiver::class.java)
            .setAction("com.zendanex.msglocationservices.TRANSITIONS_RECEIVER_ACTION")
        return PendingIntent.getBroadcast(context, 1721983, intent, flags)
    }

    /** From Android 10 the activity recognition permission is needed; before it nothing is. */
    fun isPermissionMissing(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED
}
