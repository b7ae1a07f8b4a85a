/*
 * Gson-mapped social media link with an id, its link string and a SocialMediaLinkType.
 */
package com.zendanex.itraffic.personalization.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SocialMediaLink(
    @SerializedName("id") val id: Int,
    @SerializedName("link") val link: String,
    @SerializedName("type") val type: SocialMediaLinkType
)
