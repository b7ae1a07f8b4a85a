package segments

import com.zendanex.itraffic.msgmaps.hls.entities.HlsZoomMappingConfig

/**
 * Holds the server's HLS zoom mapping: from which zoom level each traffic line is shown.
 */
class ZoomMappingProvider {
    @Volatile
    var zoomMappingConfig: HlsZoomMappingConfig? = null
        private set

    /** Start zoom level to the ids of the lines shown from it, in the server's order. */
    val zoneMappings: Map<Int, List<Int>>
        get() = zoomMappingConfig?.zoomMappingList?.associate { it.startZoomLevel to it.ids } ?: emptyMap()

    fun store(config: HlsZoomMappingConfig?) {
        zoomMappingConfig = config
    }

    companion object {
        @JvmStatic
        val instance = ZoomMappingProvider()
    }
}
