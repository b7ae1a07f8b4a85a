/*
 * Titled list of discover features, mapped by Gson from the title and discoverFeatures keys.
 */
package com.zendanex.itraffic.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class DiscoverFeaturesContainer(
        @SerializedName("title")
        val title: String,

        @SerializedName("discoverFeatures")
        val discoverFeatures: List<DiscoverFeature>
)
