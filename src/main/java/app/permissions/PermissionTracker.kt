package app.permissions

import android.content.Context
import android.content.pm.PackageManager
import app.common.PermissionKeys
import app.navigation.PermissionUtils
import com.zendanex.itraffic.app.ConsumerItrafficApp

/**
 * Last known grant state of each tracked permission, keyed by its short name; guarded by [lock].
 * The runtime permissions the app asks for are tracked, each with its state when first read, so a
 * grant or revocation made outside the app's screens is seen on the next resume.
 */
object PermissionTracker {
    @JvmField
    val lock = Any()

    val appContext: Context
        get() = ConsumerItrafficApp.context

    @JvmField
    val permissionStates: MutableMap<String, Boolean> =
        listOf("ACCESS_FINE_LOCATION", "ACCESS_COARSE_LOCATION", "ACCESS_BACKGROUND_LOCATION", "ACTIVITY_RECOGNITION", "POST_NOTIFICATIONS")
            .associateWithTo(HashMap()) {
                PermissionUtils.checkPermissionAndAppOp(appContext, PermissionKeys.toPermission(it)) == PackageManager.PERMISSION_GRANTED
            }
}
