/*
 * Holds a Gson-mapped geofence with its id, bounding box, shape data and alert rules, plus string
 * constants for languages, geofence types and entry or exit rules.
 */
package com.zendanex.itraffic.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Arabic uses language id 2 and English uses id 1.
 */
const val AUTOMATIC_GEO_ARABIC_LANGUAGE_ID = 2
const val AUTOMATIC_GEO_ENGLISH_LANGUAGE_ID = 1
const val AUTOMATIC_GEO_GEOFENCE_TYPE_CIRCLE = "CIRCLE"
const val AUTOMATIC_GEO_GEOFENCE_TYPE_POLYGON = "POLYGON"
const val AUTOMATIC_GEO_GEOFENCE_TYPE_RECTANGLE = "RECTANGLE"
const val AUTOMATIC_GEO_RULE_ENTRY = "ENTRY_RULE"
const val AUTOMATIC_GEO_RULE_EXIT = "EXIT_RULE"

/**
 * The ordered points, center point and radius may be null, while the id, box, type string and
 * alerts are required.
 */
@Keep
data class AutomaticAlertGeoFence(
    @SerializedName("geofenceId")
    val geofenceId: String,
    @SerializedName("boundingBox")
    val boundingbox: AutomaticAlertBoundingBox,
    @SerializedName("orderedPoints")
    val orderedPoints: List<AutomaticAlertGeoPoint>?,
    @SerializedName("centerPoint")
    val centerPoint: AutomaticAlertGeoPoint?,
    @SerializedName("radiusInMeters")
    val radiusInMeters: Double?,
    @SerializedName("geofenceTypeEnum")
    val geofenceType: String,
    @SerializedName("alerts")
    val alerts: List<AutomaticAlertRule>
)
