/*
 * Gson-mapped alert rule that ties a message, an optional audio value and a type string to one
 * geofence, valid within a list of date ranges.
 */
package com.zendanex.itraffic.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AutomaticAlertRule(
    @SerializedName("ruleId")
    val ruleId: Long,
    @SerializedName("validity")
    val validities: List<AutomaticAlertRuleDateRange>,
    @SerializedName("message")
    val message: String,
    @SerializedName("audio")
    val audio: String?,
    @SerializedName("alertTypeEnum")
    val alertTypeEnum: String,
    @SerializedName("geofenceId")
    val geofenceId: String,
)
