/*
 * A latitude and longitude pair that SearchAnalyticsManager fills from the device location when a
 * session ends.
 */
package com.zendanex.itraffic.msgplaces.analytics

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchAnalyticsGpsPoint(
    @SerializedName("latitude")
    val lat: Double,
    @SerializedName("longitude")
    val lng: Double,
) {
    companion object
}
