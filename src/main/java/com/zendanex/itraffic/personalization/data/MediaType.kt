/*
 * Lists media kinds, read from JSON as the same uppercase strings.
 */
package com.zendanex.itraffic.personalization.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class MediaType {
    @SerializedName("VIDEO")
    VIDEO,
    @SerializedName("UNKNOWN")
    UNKNOWN
}
