/*
 * Checks location permissions and asks Play Services whether device settings meet a high-accuracy
 * location request. The callback-based settings task is turned into a suspend call.
 */
package app.navigation.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

object LocationHelper {
    fun hasLocationPermission(context: Context): Boolean {
        // Fine and coarse permissions must both be granted; either one alone gives false.
        return listOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
            .all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    suspend fun requestLocationSettings(context: Context): Any? {
        // Suspends until the settings check finishes. On success it resumes with the
        // LocationSettingsResponse; on failure the task's exception is thrown in the caller.
        return suspendCancellableCoroutine { cont ->
            val locationRequest = com.google.android.gms.location.LocationRequest.create().apply {
                priority = com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY
            }
            // The single high-accuracy request added here decides which settings the check
            // verifies.
            val builder = com.google.android.gms.location.LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .build()

            val client = com.google.android.gms.location.LocationServices.getSettingsClient(context)
            val task = client.checkLocationSettings(builder)

            task.addOnSuccessListener { locationSettingsResponse ->
                cont.resume(locationSettingsResponse)
            }
            task.addOnFailureListener { exception ->
                cont.resumeWithException(exception)
            }
        }
    }
}
