/*
 * Describes a stadium as read from JSON through Gson: name is its only non-null text, location is
 * a required PointEntity, and the optional zoom level and zoom center give a default map view.
 */
package com.zendanex.itraffic.worldcup.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class StadiumInfoEntity(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("shortName") val shortName: String?,
    @SerializedName("locationName") val locationName: String?,
    @SerializedName("categoryName") val categoryName: String?,
    @SerializedName("location") val location: PointEntity,
    @SerializedName("iconUrl") val iconUrl: String?,
    @SerializedName("seatingImageUrl") val seatingImageUrl: String?,
    @SerializedName("defaultZoomLevel") val defaultZoomLevel: Double?,
    @SerializedName("defaultZoomCenterLocation") val defaultZoomCenterLocation: PointEntity?
)
