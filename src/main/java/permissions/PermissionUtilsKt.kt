/*
 * Checks permissions and location state, all built on arePermissionsGranted2, which asks
 * ContextCompat about each runtime permission and logs the outcome. Entry and param checks add
 * per-kind rules on top of it, and treat location settings, overlay access and fine-or-coarse
 * location apart from plain permission lists. shouldShowGoToSettings works differently: after a
 * request returns, it uses the elapsed time and the rationale flag before and after to decide
 * whether to offer the go-to-settings route.
 */
package permissions

import android.Manifest
import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.ACTIVITY_RECOGNITION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.content.Context
import android.content.Context.LOCATION_SERVICE
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.LocationManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.M
import android.os.Build.VERSION_CODES.TIRAMISU
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat.checkSelfPermission
import androidx.core.location.LocationManagerCompat
import app.logging.AppLogger

/**
 * Stops at the first permission not granted and returns false; an empty list returns true with
 * nothing checked.
 */
@RequiresApi(M)
fun arePermissionsGranted2(context: Context, permissions: List<String>): Boolean {
    AppLogger.log(false, "permissions", "permissionsLog", "arePermissionsGranted(List<String>) called with $permissions")
    for (permission in permissions) {
        val hasPermissions = checkSelfPermission(context, permission) == PERMISSION_GRANTED
        if (!hasPermissions) {
            AppLogger.log(false, "permissions", "permissionsLog", "permission $permission is not granted :(")
            return false
        }
    }
    AppLogger.log(false, "permissions", "permissionsLog", "arePermissionsGranted() YES")
    return true
}

/**
 * Location settings entries look only at the device location switch, and location permission
 * entries need only fine or only coarse, depending on useFineLocation. Overlay entries use
 * canDrawOverlays, and every other entry needs all of its listed permissions.
 */
@RequiresApi(M)
fun isPermissionEntryGranted(context: Context, permissionEntry: PermissionEntry): Boolean {
    return when (permissionEntry) {
        is LocationSettingsEntry -> {
            isLocationEnabled(context)
        }
        is LocationPermissionEntry -> {
            AppLogger.log(false, "permissions", "permissionsLog", "areLocationPermissionsGranted with locationPermissionEntry=$permissionEntry")
            when (permissionEntry.useFineLocation) {
                true -> arePermissionsGranted2(context, listOf(Manifest.permission.ACCESS_FINE_LOCATION))
                else -> arePermissionsGranted2(context, listOf(Manifest.permission.ACCESS_COARSE_LOCATION))
            }
        }
        is OverlayPermissionEntry -> {
            Settings.canDrawOverlays(context)
        }
        else -> {
            arePermissionsGranted2(context, permissionEntry.permissions)
        }
    }
}

/**
 * Every entry must pass; the first failure returns false, and a param with no entries counts as
 * granted.
 */
@RequiresApi(M)
fun arePermissionParamGranted(context: Context, permissionParam: PermissionParam): Boolean {
    for (permissionEntry in permissionParam.permissions) {
        val permissionEntryOK = isPermissionEntryGranted(context, permissionEntry)
        if (permissionEntryOK == false) {
            return false
        }
    }
    return true
}

@RequiresApi(M)
fun isCoarseOrFineLocationGranted(context: Context): Boolean {
    val coarsePermissionGranted = arePermissionsGranted2(context, listOf(ACCESS_COARSE_LOCATION))
    // Fine is checked only when coarse is missing; either one alone gives true.
    if (coarsePermissionGranted) {
        return true
    }
    val finePermissionGranted = arePermissionsGranted2(context, listOf(ACCESS_FINE_LOCATION))
    return finePermissionGranted
}

fun isLocationEnabled(context: Context): Boolean {
    val locationManager = context.getSystemService(LOCATION_SERVICE) as LocationManager
    // Reads the device location switch, independent of any permission.
    val isLocationEnabled = LocationManagerCompat.isLocationEnabled(locationManager)
    AppLogger.log(false, "permissions", "permissionsLog", "isLocationEnabled ?  $isLocationEnabled")
    return isLocationEnabled
}

@RequiresApi(M)
fun isNotificationPermissionGranted(context: Context): Boolean {
    return if (SDK_INT >= TIRAMISU) {
        arePermissionsGranted2(context, listOf(POST_NOTIFICATIONS))
    } else {
        // nothing is needed for android < T
        true
    }
}

@RequiresApi(M)
fun hasLocationAccess(context: Context): Boolean {
    // Coarse location alone gives false here, unlike isCoarseOrFineLocationGranted, and location
    // must also be switched on.
    return arePermissionsGranted2(context, listOf(ACCESS_FINE_LOCATION)) && isLocationEnabled(context)
}

@RequiresApi(M)
@JvmOverloads
fun shouldShowGoToSettings(activity: Activity, permissionRequestTime: Long, pendingRequest: PermissionRequestRational) : Boolean {
    // a result that arrives within 200 ms counts as a request that failed super fast
    val currentTime = System.currentTimeMillis()
    val delta = currentTime - permissionRequestTime
    val failedSuperFast =  delta < 200
    val permission = pendingRequest.permission
    val rationaleAfter = activity.shouldShowRequestPermissionRationale(permission)
    val rationaleBefore = pendingRequest.needToShowRational
    AppLogger.log(false, "permissions", "permissionsLog",
            "permission:: showGoToSettingsSnakeBarIfNeeded?" +
                " RatBefor=$rationaleBefore RatAfter=$rationaleAfter" +
                "currentTime=$currentTime permissionRequestTime=$permissionRequestTime" +
                " delta=$delta failedSuperFast? $failedSuperFast")
    // Example: requested at 1000 ms and answered at 1150, the delta of 150 is fast, so with no
    // rationale before or after this is true. Answered at 1500 it is false, unless a rationale was
    // due before and is no longer due after, which gives true whatever the timing.
    val showGoToSettings = (!rationaleBefore && !rationaleAfter && failedSuperFast) ||
        (rationaleBefore && !rationaleAfter)
    return showGoToSettings
}

/** Fine location, plus activity recognition from Q and background location from R. */
@RequiresApi(M)
fun isLocationTrackingPermissionGranted(context: Context): Boolean {
    val permissions = mutableListOf<String>()
    permissions += ACCESS_FINE_LOCATION
    if (SDK_INT >= Build.VERSION_CODES.Q) {
        permissions += ACTIVITY_RECOGNITION
    }
    if (SDK_INT >= Build.VERSION_CODES.R) {
        permissions += ACCESS_BACKGROUND_LOCATION
    }
    // All collected permissions must be granted: one below Q, two on Q, three from R.
    return arePermissionsGranted2(context, permissions)
}
