package guidance

import app.guidance.MapFragment
import com.google.android.exoplayer2.source.rtsp.f_2
import com.zendanex.itraffic.guidance.GuidanceActivity

/**
 * tag picks the action and the runtime type target must have: 0 expects f_2, anything else a
 * GuidanceActivity.
 */
class MapRefreshTask(
    val tag: Int,
    val target: Any
) : Runnable {
    override fun run() {
        when (tag) {
            0 -> {
                val rtspComponent = target as f_2
                f_2.w(rtspComponent)
            }
            else -> {
                val activity = target as GuidanceActivity
                // The camera moves only if the tagged fragment exists, follows the location and
                // has loaded its map.
                val mapFragment =
                    activity.supportFragmentManager.findFragmentByTag("MAIN_TAG_MAP_FRAGMENT") as MapFragment?
                if (mapFragment != null && mapFragment.followLocation && mapFragment.mapLoaded) {
                    mapFragment.updateCameraPosition(animated = false)
                }
            }
        }
    }
}
