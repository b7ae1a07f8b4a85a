/*
 * Describes one attraction's links to other attractions, fan zones, viewing spots, parking and a
 * match, as read from JSON through Gson; any relation list and matchId may be null when absent.
 */
package com.zendanex.itraffic.personalization.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep retains the class and its field names, so Gson's key mapping still holds in shrunk builds.
 */
@Keep
data class AttractionRelationsDescriptorEntity(
    @SerializedName("attractionId")
    val attractionId: Int,
    @SerializedName("relatedAttractionIds")
    val relatedAttractionIds: List<Int>?,
    @SerializedName("relatedWhereToWatchAttractionIds")
    val relatedWhereToWatchAttractionIds: List<Int>?,
    @SerializedName("relatedFanZoneAttractionIds")
    val relatedFanZoneAttractionIds: List<Int>?,
    @SerializedName("relatedParkingIds")
    val relatedParkingIds: List<Int>?,
    @SerializedName("matchId")
    val matchId: Int?,
)
