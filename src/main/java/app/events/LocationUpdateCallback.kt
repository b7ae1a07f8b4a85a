package app.events

import app.util.AppUtils
import com.zendanex.itraffic.utils.LocationDialogController
import permissions.Lockable

/**
 * Ends a location request made for a location dialog: once location access is granted the
 * controller waits on the bus for the next fix; otherwise its dismiss callback runs.
 */
class LocationUpdateCallback(private val controller: LocationDialogController) : Lockable {
    override fun flushCache() {
        AppUtils.registerBus(controller)
    }

    override fun clearCache() {
        controller.dismissCallback?.invoke()
    }

    override fun reset() {
    }
}
