/*
 * Gson-mapped root that pairs two feature groups, read from the JSON keys wainServices and
 * microApps.
 */
package com.zendanex.itraffic.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class DiscoverDescriptor(

        @SerializedName("wainServices")
        val wainServices: DiscoverFeaturesContainer,

        @SerializedName("microApps")
        val microApps: DiscoverFeaturesContainer
)
