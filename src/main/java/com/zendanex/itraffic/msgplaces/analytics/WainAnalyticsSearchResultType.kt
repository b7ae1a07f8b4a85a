/*
 * Category of one search result, held in WainAnalyticsSearchResult.resultType. Gson writes the
 * annotated name, not the constant name, so a renamed constant keeps its reported value.
 */
package com.zendanex.itraffic.msgplaces.analytics

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class WainAnalyticsSearchResultType {

    @SerializedName("poi")
    POI,
    @SerializedName("street")
    STREET,
    @SerializedName("zone")
    ZONE,
    @SerializedName("category")
    CATEGORY,
    @SerializedName("coordinates")
    COORDINATES,
    @SerializedName("favourite")
    FAVOURITE,
    @SerializedName("parking")
    PARKING,
    @SerializedName("event")
    EVENT,
    @SerializedName("seldaBex")
    SPEED_CAMERA,
}
