/*
 * Server reachability for one flow step; an unknown state is stored as null instead.
 */
package com.zendanex.itraffic.msgplaces.analytics

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class SearchFlowEventServerStatus {

    @SerializedName("online")
    ONLINE,

    @SerializedName("offline")
    OFFLINE,
}
