/*
 * Reports whether the app holds neither fine nor coarse location permission; either one counts as
 * granted, so the result is true only when both are missing.
 */
package location

import android.content.Context
import android.content.pm.PackageManager
import app.logging.AppLogger
import androidx.core.content.ContextCompat

object LocationPermissions {
    // check if location permission already granted
    fun isLocationPermissionDenied(context: Context): Boolean {
        AppLogger.log(false, "location", "locationLog", "isLocationPermissionGranted() called")

        val hasFinePermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val hasCoarsePermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        val result = hasFinePermission || hasCoarsePermission

        AppLogger.log(false, "location", "locationLog", "isLocationPermissionGranted() # result = $result")

        // The logged result is the granted flag, while the caller receives its negation.
        return !result
    }
}
