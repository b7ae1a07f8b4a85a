/*
 * Plain model that pairs an others start zoom level with a list of zoom mapping entries.
 */
package com.zendanex.itraffic.msgmaps.hls.entities

import androidx.annotation.Keep

@Keep
data class HlsZoomMappingConfig(
    val othersStartZoomLevel: Int,
    val zoomMappingList: List<HlsZoomMappingEntry>
)
