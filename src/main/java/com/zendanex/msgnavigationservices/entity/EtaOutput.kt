/*
 * Gson response to an ETA query: the ETA list, read from the trafficMlsList key, plus optional
 * better-route data and its display messages.
 */
package com.zendanex.msgnavigationservices.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field except etaList is nullable, so a response without the better-route keys still maps.
 * etaList alone is a var and may be replaced after parsing.
 */
@Keep
class EtaOutput (
        @field:SerializedName("trafficMlsList")
        var etaList: List<Eta>,
        @field:SerializedName("betterRouteAvailable")
        val betterRouteAvailable: Boolean?,
        @field:SerializedName("betterRouteDifferenceMins")
        val betterRouteDifferenceMins: Int?,
        @field:SerializedName("mainMessage")
        val mainMessage: String?,
        @field:SerializedName("subMessage")
        val subMessage: String?,
        @field:SerializedName("suggestionType")
        val suggestionType: String?,
        @field:SerializedName("suggestionTypeExtraParams")
        val suggestionTypeExtraParams: String?
)
