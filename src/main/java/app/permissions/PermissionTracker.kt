package app.permissions

import android.content.Context
import com.zendanex.itraffic.app.ConsumerItrafficApp

/** Last known grant state of each tracked permission, keyed by its short name; guarded by [lock]. */
object PermissionTracker {
    @JvmField
    val lock = Any()

    @JvmField
    val permissionStates: MutableMap<String, Boolean> = HashMap()

    val appContext: Context
        get() = ConsumerItrafficApp.context
}
