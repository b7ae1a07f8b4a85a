/*
 * For any tag other than 0, it updates the map fragment's camera of a GuidanceActivity target
 * without animation, but only if the fragment exists, follows the location and has loaded; tag 0
 * does nothing.
 */
package guidance

import app.guidance.MapFragment
import com.zendanex.itraffic.guidance.GuidanceActivity

class MapRefreshTask(
    val tag: Int,
    val target: Any
) : Runnable {
    override fun run() {
        when (tag) {
            0 -> {
            }
            else -> {
                // For nonzero tags, target must be a GuidanceActivity, or this cast throws
                // ClassCastException.
                val activity = target as GuidanceActivity
                val mapFragment =
                    activity.supportFragmentManager.findFragmentByTag("MAIN_TAG_MAP_FRAGMENT") as MapFragment?
                if (mapFragment != null && mapFragment.followLocation && mapFragment.mapLoaded) {
                    mapFragment.updateCameraPosition(animated = false)
                }
            }
        }
    }
}
