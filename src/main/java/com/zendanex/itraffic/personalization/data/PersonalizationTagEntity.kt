/*
 * Gson-mapped tag entry whose JSON key "tagName" is read into tagId.
 */
package com.zendanex.itraffic.personalization.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zendanex.itraffic.tags.Tagged

@Keep
data class PersonalizationTagEntity (
    @SerializedName("tagName")
    val tagId: String,
    @SerializedName("values")
    val values: List<String>?
) {
    /**
     * Passes tagId and the possibly null values list unchanged to Tagged.
     */
    fun toTagged() = Tagged(tagId, values)
}
