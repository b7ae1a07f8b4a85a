/*
 * Reacts to two kinds of completion for its owner: the result of an activity launched for
 * navigation, and a Play services task that may need a location settings change. onActivityResult
 * casts owner to NavigationPreviewFragment and either finishes the host activity when the user has
 * arrived or resets the preview to route from the current location. onComplete casts owner to
 * Activity and, on an ApiException, shows a toast or starts the resolution. Each instance
 * therefore serves only the callback that matches its owner's type, since the other cast throws
 * ClassCastException.
 */
package app.navigation.preview

import com.zendanex.itraffic.R
import android.app.Activity
import android.content.IntentSender
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ui.LocationMapper
import app.logging.AppLogger
import app.location.LocationHolder
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Handles the result of the turn by turn navigation activity, and the result of a location
 * settings check.
 */
class NavigationResultHandler(val owner: Any) : ActivityResultCallback<ActivityResult>, OnCompleteListener<Any> {
    override fun onActivityResult(result: ActivityResult) {
        (owner as NavigationPreviewFragment).let {
            // Only RESULT_OK is handled; any other result code leaves the preview unchanged.
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // A missing intent and a missing extra both count as not completed.
                val hasCompletedNavigation = data?.getBooleanExtra("IS_NAVIGATION_COMPLETED", false) ?: false
                AppLogger.log(
                    false,
                    "analytics",
                    "analyticsLog",
                    "handleUserReturnedFromNavigation with hasCompletedNavigation=$hasCompletedNavigation "
                )
                // Without a known last location nothing more happens, not even finishing after a
                // completed navigation.
                val currLoc = LocationHolder.lastLocation ?: return
                val distance = it.viewModel.destinationLocation.toLocation().distanceTo(currLoc)
                // Arrival means within 100 m of the destination or a completed flag: at 80 m the
                // activity finishes, while at 300 m with the flag false the route is refreshed.
                if (distance < 100f || hasCompletedNavigation) {
                    AppLogger.log(
                        false,
                        "analytics",
                        "analyticsLog",
                        "handleUserReturnedFromNavigation User is considered to be arrived at the destination"
                    )
                    it.requireActivity().finish()
                } else {
                    // User is far from the destination, so the route is refreshed from the current location
                    it.viewModel.returningFromNavigation = true
                    AppLogger.log(
                        false,
                        "analytics",
                        "analyticsLog",
                        "handleUserReturnedFromNavigation User is faraway from the desintaion should refresh the route"
                    )
                    // The current location becomes the new source and its label is shown in the
                    // caption before resetNavigation is called.
                    it.viewModel.sourceLocation = LocationMapper.fromLocation(currLoc)
                    val currentLocationLabel = it.getString(R.string.current_location)
                    it.viewModel.sourceAddress = currentLocationLabel
                    it.binding.captionText.text = currentLocationLabel
                    it.resetNavigation()
                }
            }
        }
    }

    override fun onComplete(task: Task<Any>) {
        // Toasts and the resolution intent are both started from this Activity.
        val owner = this@NavigationResultHandler.owner as Activity
        try {
            // getResult rethrows a task failure as ApiException; a successful task does nothing
            // further.
            task.getResult(ApiException::class.java)
        } catch (e: ApiException) {
            // Status codes other than the two below are ignored.
            when (e.statusCode) {
                // Settings that cannot be changed only get a short toast.
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                    Toast.makeText(owner, R.string.bluetooth_general_error, Toast.LENGTH_SHORT).apply { show() }
                }
                // A resolvable failure starts its PendingIntent, whose result returns to the
                // owner's onActivityResult with request code 1989.
                CommonStatusCodes.RESOLUTION_REQUIRED -> {
                    try {
                        // A failed cast or send is swallowed, so the user simply sees no dialog.
                        val pendingIntent = (e as ResolvableApiException).resolution
                        if (pendingIntent != null) {
                            Preconditions.checkNotNull(pendingIntent)
                            owner.startIntentSenderForResult(pendingIntent.intentSender, 1989, null, 0, 0, 0)
                        }
                    } catch (ignored: IntentSender.SendIntentException) {
                    } catch (ignored: ClassCastException) {
                    }
                }
            }
        }
    }
}
