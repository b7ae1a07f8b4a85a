/*
 * Holds map settings read through Gson: the layers to list, a title for that list, and a flag for
 * showing the map type.
 */
package com.zendanex.itraffic.msgmaps.map.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The default of true applies only to Kotlin construction, so showMapType may still be null.
 */
@Keep
class MapSettingsDescriptor(
    @SerializedName("mapSettingsLayersDescriptor")var mapSettingsLayersDescriptor:List<MapSettingsLayerDescriptor>,
    @SerializedName("showMapType")var showMapType:Boolean? = true,
    @SerializedName("mapSettingsLayersListingMainTitle")var mapSettingsLayersListingMainTitle:String?
):Serializable
