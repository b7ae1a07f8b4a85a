/*
 * Record of extra settings for one item, filled by Gson from JSON keyed by server id. Every field
 * except the id is nullable, so a key missing from the JSON leaves that field null.
 */
package com.zendanex.itraffic.msgmaps.seldabex.Entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SeldaBexAdditionalInfoEntity(
    @SerializedName("serverId") val id : Int,
    @SerializedName("anglesList") val angles : List<Double>?,
    @SerializedName("angleTolerance") val angleTolerance : Double?,
    @SerializedName("displaySpeedLimit") val displaySpeedLimit : Double?,
    @SerializedName("type") val type : String?,
    @SerializedName("mlsList") val mlsList : List<Int>?,
    @SerializedName("disableVoiceOutsideNavigation") val disableNotificationSound : Boolean?
    )
