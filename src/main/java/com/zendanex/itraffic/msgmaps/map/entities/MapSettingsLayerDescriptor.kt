/*
 * Describes one map settings layer parsed by Gson: its id, name, optional image or placeholder,
 * active flag and the style layer ids it covers.
 */
package com.zendanex.itraffic.msgmaps.map.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * matchCondition holds an EXACT or START_WITH rule for those layer ids and defaults to null.
 */
@Keep
class MapSettingsLayerDescriptor(
    @SerializedName("id")var id:Int,
    @SerializedName("layerIds")var layerIds:List<String>,
    @SerializedName("name")var name:String,
    @SerializedName("image")var image:String?,
    @SerializedName("imagePlaceHolder")var imagePlaceHolder:Int?,
    @SerializedName("isActive")var isActive:Boolean,
    @SerializedName("matchCondition")var matchCondition: MapSettingsLayerNameMatchCondition? = null
):Serializable
