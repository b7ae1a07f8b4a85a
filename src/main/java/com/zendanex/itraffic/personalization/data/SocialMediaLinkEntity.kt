/*
 * Gson-mapped record of one social media link: a numeric id, the link text, and its type as a raw
 * string.
 */
package com.zendanex.itraffic.personalization.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SocialMediaLinkEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("link")
    val link: String,
    @SerializedName("type")
    val type: String
)
