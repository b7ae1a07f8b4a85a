/*
 * Records a rule id with the millisecond timestamp at which it was notified, both mapped by Gson.
 */
package com.zendanex.itraffic.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NotifiedAutomaticAlertRule(
    @SerializedName("ruleId") val ruleId: Long,
    @SerializedName("notifiedTimestampMillis") val notifiedTimestampMillis: Long
)
