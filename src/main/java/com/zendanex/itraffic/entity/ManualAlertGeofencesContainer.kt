/*
 * Gson-mapped pairing of a tag name with geofence ids, which can be turned into a Tagged value.
 */
package com.zendanex.itraffic.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.zendanex.itraffic.tags.Tagged

@Keep
data class ManualAlertGeofencesContainer(
        @SerializedName("tagName")
        var tagName: String,
        @SerializedName("geofenceIds")
        var geofenceIds: List<String>?
) {
    /**
     * Passes tagName and geofenceIds to Tagged in that order, with a null id list handed on as is.
     */
    fun toTagged(): Tagged {
        return Tagged(tagName, geofenceIds)
    }
}
