/*
 * Links one original style layer to its current layer names, which may be null, and to its
 * attribute renamings.
 */
package com.zendanex.itraffic.msgmaps.map.style

import androidx.annotation.Keep

@Keep
data class MapStyleConfigEntity(
    val originalLayerName:String,
    val currentLayerNames:List<String>?,
    val attributes:List<MapStyleConfigAttributeEntity>
)
