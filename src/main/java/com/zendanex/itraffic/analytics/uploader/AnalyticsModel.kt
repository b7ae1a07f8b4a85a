/*
 * Describes one analytics event with name, timestamp and payload; Gson writes these under fixed
 * JSON keys while the local id stays out.
 */
package com.zendanex.itraffic.analytics.uploader

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

@Keep
data class AnalyticsModel(
    @Transient // not serialized by Gson
    val id: Long = 0,
    @SerializedName("eventName")
    val eventName: String,
    @SerializedName("eventTimestamp")
    val eventTimestamp: Long,
    @SerializedName("payload")
    val payload: Map<String, Any>
) {
    /**
     * Lists id too, unlike the JSON.
     */
    override fun toString(): String =
        "AnalyticsModel(id=$id, eventName='$eventName', eventTimestamp=$eventTimestamp, payload=$payload)"
}
