/*
 * Analytics view of one search result, produced by DestinationMapper.toSearchResult for result
 * lists and the selected item, and also passed as the selection at session end. Every field is
 * nullable.
 */
package com.zendanex.itraffic.msgplaces.analytics

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WainAnalyticsSearchResult(
    @SerializedName("serverId")
    val serverId: Int?,
    @SerializedName("distance")
    val distance: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("containerName")
    val containerName: String?,
    @SerializedName("phoneNumber")
    val phoneNumber: String?,
    @SerializedName("parentServerId")
    val parentServerId: Int?,
    @SerializedName("fuzzyResult")
    val fuzzyResult: Boolean?,
    @SerializedName("resultType")
    val resultType: WainAnalyticsSearchResultType?,
)
