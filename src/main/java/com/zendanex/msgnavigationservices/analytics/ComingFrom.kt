/*
 * Marks where navigation started, PREVIEW or GO; the JSON strings equal the constant names.
 */
package com.zendanex.msgnavigationservices.analytics

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class ComingFrom {
    @SerializedName("PREVIEW")
    PREVIEW,

    @SerializedName("GO")
    GO,
}
