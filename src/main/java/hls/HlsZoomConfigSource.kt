package hls

import com.zendanex.itraffic.data.DataManager
import segments.ZoomMappingProvider

/** Makes sure the HLS zoom mapping is held before the map first draws its traffic lines. */
object HlsZoomConfigSource {

    /** Fetches the mapping once when none is held yet; true when one is held afterwards. */
    fun load(): Boolean {
        if (ZoomMappingProvider.instance.zoomMappingConfig == null) {
            HlsZoomConfigTask(DataManager.scheduler).doWork()
        }
        return ZoomMappingProvider.instance.zoomMappingConfig != null
    }
}
