/*
 * Gson model of a map pin at a location, optionally tied to a POI through refPoiId.
 */
package com.zendanex.itraffic.worldcup.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * parentId is read from the JSON key stadiumId, so renaming either the property annotation or the
 * key breaks parsing.
 */
@Keep
data class MapPinEntity(
    @SerializedName("surId")
    val surId: Int,
    @SerializedName("type")
    val type: String?,
    @SerializedName("categoryName")
    val categoryName: String?,
    @SerializedName("location")
    val location: PointEntity,
    @SerializedName("refPoiId")
    val refPoiId: Int?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("stadiumId")
    val parentId: Int,
    @SerializedName("isNavigable")
    val isNavigable: Boolean?
)
