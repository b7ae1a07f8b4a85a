/*
 * Holds the two ways layer names can be matched, as read from JSON by Gson.
 */
package com.zendanex.itraffic.msgmaps.map.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class MapSettingsLayerNameMatchCondition {
    @SerializedName("EXACT")
    EXACT,
    /**
     * Only the exact JSON text START_WITH selects this constant.
     */
    @SerializedName("START_WITH")
    START_WITH
}
