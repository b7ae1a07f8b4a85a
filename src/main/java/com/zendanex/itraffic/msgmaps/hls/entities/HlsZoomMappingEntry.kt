/*
 * Plain model that links one start zoom level to a list of integer ids.
 */
package com.zendanex.itraffic.msgmaps.hls.entities

import androidx.annotation.Keep

@Keep
data class HlsZoomMappingEntry(
    val startZoomLevel: Int,
    val ids: List<Int>
)
