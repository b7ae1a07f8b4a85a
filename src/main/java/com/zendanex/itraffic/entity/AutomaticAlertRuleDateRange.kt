/*
 * Gson-mapped start and end bounds of one validity period of an alert rule.
 */
package com.zendanex.itraffic.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AutomaticAlertRuleDateRange(
    @SerializedName("startDate")
    val startDate: Long,
    @SerializedName("endDate")
    val endDate: Long
)
