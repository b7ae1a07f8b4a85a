/*
 * Holds one nearby point of interest as read from JSON by Gson, with each property bound to its
 * JSON key by SerializedName and its coordinates in a nested PointEntity.
 */
package com.zendanex.itraffic.worldcup.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming these properties, which the name-based mapping relies on.
 */
@Keep
data class NearPoiEntity(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("locationName") val locationName: String?,
    @SerializedName("categoryName") val categoryName: String?,
    @SerializedName("location") val location: PointEntity,
    @SerializedName("distanceToCurrentLocationMeters") val distanceToCurrentLocationMeters: Int,
    @SerializedName("etaMins") val etaMins: Int,
    @SerializedName("walkingEtaMins") val walkingEtaMins: Int?,
    @SerializedName("additionalInfo") val additionalInfo: String?,
    @SerializedName("additionalInt") val additionalInt: Int?
)
