/*
 * Gson-mapped tag record that holds a surId, a key and a name, with its type read into the TagType
 * enum.
 */
package com.zendanex.itraffic.personalization.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Tag(
    @SerializedName("surId")
    val surId: Int,
    @SerializedName("key")
    val key: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: TagType
)
