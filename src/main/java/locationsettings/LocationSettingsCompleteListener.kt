package locationsettings

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zendanex.msgcommons.permission.PermissionResolutionResult
import com.zendanex.msgcommons.permission.SinglePermissionActivity

/**
 * Result of the location settings check started from the permission screen: settings that already
 * satisfy the request close the screen as granted; a resolvable failure shows the system dialog
 * that turns location on.
 */
class LocationSettingsCompleteListener(
    private val activity: SinglePermissionActivity
) : OnCompleteListener<LocationSettingsResponse> {
    override fun onComplete(task: Task<LocationSettingsResponse>) {
        try {
            task.getResult(ApiException::class.java)
            activity.resolutionResult = PermissionResolutionResult.GRANTED
            activity.finish()
        } catch (exc: ResolvableApiException) {
            exc.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS)
        } catch (exc: ApiException) {
            // Location cannot be turned on from here; the screen stays open.
        }
    }

    companion object {
        const val REQUEST_CHECK_SETTINGS = 1001
    }
}
