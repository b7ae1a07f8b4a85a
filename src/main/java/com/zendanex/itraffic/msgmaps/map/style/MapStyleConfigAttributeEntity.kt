/*
 * Pairs an attribute's original name with the name it currently uses.
 */
package com.zendanex.itraffic.msgmaps.map.style

import androidx.annotation.Keep

@Keep
data class MapStyleConfigAttributeEntity(
    val originalAttributeName:String,
    val currentAttributeName:String,
)
