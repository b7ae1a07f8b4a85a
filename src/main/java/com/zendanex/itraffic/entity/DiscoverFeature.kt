/*
 * Describes one discover tile parsed by Gson: its id, title, colours, veil alpha and image URLs.
 */
package com.zendanex.itraffic.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Only bgImageUrl is nullable, and title, color, thumbImageUrl and showNewIndicator are var, so
 * they can change after parsing.
 */
@Keep
class DiscoverFeature(

        @SerializedName("id")
        val id: Int,

        @SerializedName("title")
        var title: String,

        @SerializedName("color")
        var color: String,

        @SerializedName("veilColor")
        val veilColor: String,

        @SerializedName("veilAlpha")
        val veilAlpha: Float,

        @SerializedName("thumbImageUrl")
        var thumbImageUrl: String,

        @SerializedName("bgImageUrl")
        val bgImageUrl: String?,

        var showNewIndicator: Boolean = false
)
