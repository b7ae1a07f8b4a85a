/*
 * Holds a saved destination that Gson maps by the listed JSON keys and that Java serialization can
 * also carry. The JSON key "destinationType" fills originalIdentifiableType.
 */
package com.zendanex.itraffic.msgplaces.bookmark.entities

import destination.DestinationInfo
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.GeoPoint

@Keep
data class Bookmark internal constructor(
    @SerializedName(value = "destinationType") var originalIdentifiableType: DestinationType,
    @SerializedName(value = "originalIdentifiableId") var originalIdentifiableId: Int?,
    @SerializedName(value = "centerPoint") var centerPoint: GeoPoint,
    @SerializedName(value = "name") var name: String
) : DestinationInfo, java.io.Serializable {

    /**
     * Because id is declared in the body, equals, hashCode, copy and toString leave it out. It
     * starts at 0.
     */
    @SerializedName(value = "id")
    override var id: Int = 0

    /**
     * Gives a placeholder of UNKNOWN type, no original id, point (0.0, 0.0) and an empty name.
     */
    internal constructor() : this(DestinationType.UNKNOWN, null, GeoPoint(0.0, 0.0), "")
}
