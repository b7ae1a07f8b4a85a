/*
 * Gson-readable form of HlsZoomMappingConfig with the same two fields; the @SerializedName keys
 * fix the JSON names, so renaming a property does not change the wire format.
 */
package com.zendanex.itraffic.msgmaps.hls.entities

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HlsZoomMappingConfigEntity (
    @SerializedName("othersStartZoomLevel")
    val othersStartZoomLevel: Int,

    @SerializedName("zoomMappingList")
    val zoomMappingList: List<HlsZoomMappingEntryEntity>
    )
