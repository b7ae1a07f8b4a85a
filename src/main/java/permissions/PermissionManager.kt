package permissions

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import analytics2.ResultDialogCallback
import com.zendanex.itraffic.R
import com.zendanex.msgcommons.permission.PermissionsActivity
import java.lang.ref.WeakReference

/**
 * Asks for runtime permissions (and for the location service) on behalf of an activity or a
 * fragment: opens the permissions screen with a [PermissionParam] and reports the outcome to a
 * [Lockable]. Must be constructed before its host is started, since it registers for an activity
 * result.
 */
class PermissionManager private constructor(
    private val contextProvider: () -> Context?,
    caller: ActivityResultCaller,
) {
    constructor(activity: ComponentActivity) : this(WeakReference(activity)::get, activity)

    constructor(fragment: Fragment) : this(WeakReference(fragment).let { ref -> { ref.get()?.context } }, fragment)

    /** The host's context, or empty once the host is gone. */
    val contextRef: WeakReference<Context>
        get() = WeakReference(contextProvider())

    private var pendingParam: PermissionParam? = null
    private var pendingCallback: Lockable? = null

    private val launcher = caller.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ResultDialogCallback(this)
    )

    /**
     * Opens the permissions screen for [param], unless everything in it is already granted, in
     * which case [callback] hears so at once.
     */
    fun requestPermissions(param: PermissionParam, callback: Lockable) {
        val context = contextProvider()
        if (context == null) {
            callback.reset()
            return
        }
        if (arePermissionParamGranted(context, param)) {
            callback.flushCache()
            return
        }
        pendingParam = param
        pendingCallback = callback
        launcher.launch(Intent(context, PermissionsActivity::class.java).putExtra("permissions", param))
    }

    /**
     * Asks for location access (precise when [useFineLocation]) and for the location service to be
     * on. With [autoRequest] the system prompt comes up as soon as the screen opens.
     */
    fun requestLocation(autoRequest: Boolean, useFineLocation: Boolean, callback: Lockable) {
        val context = contextProvider()
        if (context == null) {
            callback.reset()
            return
        }
        val entries = listOf(
            LocationPermissionEntry(
                R.drawable.ic_baseline_fmd_good_24_7,
                context.getString(R.string.permission_location_title),
                context.getString(R.string.permission_location_description),
                useFineLocation
            ),
            LocationSettingsEntry(
                R.drawable.ic_baseline_fmd_good_24_7,
                context.getString(R.string.permission_gps_title),
                context.getString(R.string.permission_gps_description)
            )
        )
        requestPermissions(
            PermissionParam(
                context.getString(R.string.permission_location_request_title),
                context.getString(R.string.permission_location_request_description),
                entries,
                autoRequest
            ),
            callback
        )
    }

    /**
     * Asks for the device's location service to be turned on; [onResult] hears whether it is on.
     */
    fun checkLocationService(autoRequest: Boolean, onResult: (Boolean) -> Unit) {
        val context = contextProvider() ?: return
        val entry = LocationSettingsEntry(
            R.drawable.ic_baseline_fmd_good_24_7,
            context.getString(R.string.permission_gps_title),
            context.getString(R.string.permission_gps_description)
        )
        requestPermissions(
            PermissionParam(
                context.getString(R.string.permission_gps_title),
                context.getString(R.string.permission_gps_description),
                listOf(entry),
                autoRequest
            ),
            object : Lockable {
                override fun flushCache() = onResult(true)
                override fun clearCache() = onResult(false)
                override fun reset() {}
            }
        )
    }

    /** The permissions screen has closed: tells the waiting callback what is granted now. */
    fun handleResult(result: ActivityResult) {
        val callback = pendingCallback ?: return
        val param = pendingParam
        pendingCallback = null
        pendingParam = null
        val context = contextProvider()
        when {
            context == null -> callback.reset()
            param != null && arePermissionParamGranted(context, param) -> callback.flushCache()
            else -> callback.clearCache()
        }
    }
}
