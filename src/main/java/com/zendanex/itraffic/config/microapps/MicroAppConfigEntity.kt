package com.zendanex.itraffic.config.microapps

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A missing params key arrives as null, and MicroAppConfigMapper turns it into an empty map.
 */
@Keep
data class MicroAppConfigEntity(

    // unique id of the content object
    @SerializedName("id")
    val id: Int,

    // name of the content object
    @SerializedName("name")
    val name: String,

    // type of the micro app
    @SerializedName("type")
    val type: String,

    // icon url of the content object
    @SerializedName("iconUrl")
    val iconUrl: String,

    // whether the micro app is marked as new
    @SerializedName("shouldShowNewIndicator")
    val shouldShowNewIndicator: Boolean,

    // Map object that contains custom parameters for the MicroApps
    @SerializedName("params")
    val params: Map<String, String>?
)
