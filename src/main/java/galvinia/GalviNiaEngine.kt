/*
 * Holds the application context and supplies two helpers for activity-transition detection: a
 * broadcast PendingIntent aimed at WainVehicleTransitionsReceiver, and a check for a missing
 * activity-recognition permission. Each property read builds its value anew.
 */
package galvinia

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.zendanex.itraffic.location.WainVehicleTransitionsReceiver
import androidx.core.content.ContextCompat
import app.logging.AppLogger

class GalviNiaEngine(private val applicationContext: Context) {

    init {
        AppLogger.log(false,"location","locationLog","VehicleBasedActivityDetectionEngine  init()")
    }

    val pendingIntent: PendingIntent
        get() {
            // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_MUTABLE is
            // added there; FLAG_UPDATE_CURRENT makes a matching existing intent take this intent's
            // extras.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
            val intent = Intent(applicationContext,
                    WainVehicleTransitionsReceiver::class.java)
            // This action must equal the one VehicleTransitionsReceiver compares against, or that
            // receiver drops the broadcast.
            intent.setAction("com.zendanex.msglocationservices.TRANSITIONS_RECEIVER_ACTION")
            return PendingIntent.getBroadcast(applicationContext,
                    1721983, intent, flags)!!
        }

    val isActivityPermissionMissing: Boolean
        get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            false
        else PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACTIVITY_RECOGNITION)
}
