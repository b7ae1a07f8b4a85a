/*
 * Gson-readable form of HlsZoomMappingEntry; each @SerializedName pins its JSON key to the current
 * property name.
 */
package com.zendanex.itraffic.msgmaps.hls.entities

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HlsZoomMappingEntryEntity(
    @SerializedName("startZoomLevel")
    val startZoomLevel: Int,

    @SerializedName("ids")
    val ids: List<Int>
)
