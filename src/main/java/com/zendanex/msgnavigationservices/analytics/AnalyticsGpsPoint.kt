/*
 * Latitude and longitude pair sent in analytics, serialised by Gson as lat and lng.
 */
package com.zendanex.msgnavigationservices.analytics

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zendanex.msgcommons.entity.GeoPoint

@Keep
data class AnalyticsGpsPoint(
        @SerializedName("lat")
        val lat: Double,
        @SerializedName("lng")
        val lng: Double
) {
        companion object GpsPointFactory {
                /**
                 * Copies point.latitude into lat and point.longitude into lng; callers reach it as
                 * AnalyticsGpsPoint.fromGeoPoint.
                 */
                fun fromGeoPoint(point: GeoPoint): AnalyticsGpsPoint {
                        return AnalyticsGpsPoint(point.latitude, point.longitude)
                }
        }
}
