/*
 * Mutable analytics record for a better route suggestion. Only sessionId must be given at
 * construction, and the other fields can be set later because every property is a var.
 */
package com.zendanex.msgnavigationservices.analytics

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Nullable fields start as null, so a missing value stays distinct from a real zero speed or
 * coordinate.
 */
@Keep
data class BetterRouteSuggested(
        @SerializedName("session_id")
        var sessionId: String,
        @SerializedName("action")
        var action: BetterRouteSuggestedUserAction? = null,
        @SerializedName("average_speed")
        var averageSpeed: Int? = null,
        @SerializedName("alert_place_speed")
        var alertPlaceSpeed: Int? = null,
        @SerializedName("time_diff_minutes")
        var timeDiffMinutes: Int? = null,
        @SerializedName("action_place_speed")
        var actionPlaceSpeed: Int? = null,
        @SerializedName("alert_place_latitude")
        var alertPlaceLatitude: Double? = null,
        @SerializedName("action_place_latitude")
        var actionPlaceLatitude: Double? = null,
        @SerializedName("alert_place_longitude")
        var alertPlaceLongitude: Double? = null,
        @SerializedName("action_place_longitude")
        var actionPlaceLongitude: Double? = null,
        @SerializedName("alert_place_timestamp_millis")
        var alertPlaceTimestampMillis: Long = 0,
        @SerializedName("action_place_timestamp_millis")
        var actionPlaceTimestampMillis: Long = 0
)
