/*
 * Enum that Gson reads from the JSON strings TAG, CLASSIFICATION and UNKNOWN; each serialized name
 * matches its constant.
 */
package com.zendanex.itraffic.personalization.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class TagType {
    @SerializedName("TAG")
    TAG,

    @SerializedName("CLASSIFICATION")
    CLASSIFICATION,

    @SerializedName("UNKNOWN")
    UNKNOWN
}
