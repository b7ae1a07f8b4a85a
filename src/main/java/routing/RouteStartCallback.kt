package routing

import app.util.AppUtils
import com.zendanex.itraffic.utils.NavigationStartHelper
import permissions.Lockable

/**
 * Ends the location request made before a route start: once location access is granted the helper
 * waits on the bus for the next fix and then launches its pending intent.
 */
class RouteStartCallback(private val helper: NavigationStartHelper) : Lockable {
    override fun flushCache() {
        AppUtils.registerBus(helper)
    }

    override fun clearCache() {
    }

    override fun reset() {
    }
}
