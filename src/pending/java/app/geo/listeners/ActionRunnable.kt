/*
 * Runs one of two actions chosen by kind: kind 0 enables following on the camera follower; any
 * other kind passes target, as a OneArgFunction, to LifecycleUtils.d.
 */
package app.geo.listeners

import com.mapbox.common.LifecycleUtils
import functions.OneArgFunction

class ActionRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        if (kind != 0) {
            LifecycleUtils.d(target as OneArgFunction)
            return
        }
        val follower = target as LocationCameraFollower
        follower.enableFollowing()
    }
}
