/*
 * Poi is an open, Gson-mapped point of interest with English and Arabic names and optional
 * container names. Its id is read-only and every other field can change.
 */
package com.zendanex.itraffic.msgplaces.poi.entities

import destination.PoiInfo
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zendanex.msgcommons.entity.GeoPoint

@Keep
open class Poi(
    @SerializedName(value = "id")
    override val id: Int,

    @SerializedName(value = "poiTypeId")
    var poiTypeId: Int = 0,

    @SerializedName(value = "centerPoint")
    var centerPoint: GeoPoint,

    @SerializedName(value = "phoneNumber")
    override var phoneNumber: String?,

    @SerializedName(value = "englishName")
    var englishName: String,

    @SerializedName(value = "arabicName")
    var arabicName: String,

    @SerializedName(value = "englishContainerName")
    var englishContainerName: String? = null,

    @SerializedName(value = "arabicContainerName")
    var arabicContainerName: String? = null,
) : PoiInfo {
    /**
     * Builds a placeholder for an id, with type 0, point (0.0, 0.0), an empty phone and names, and
     * no container names.
     */
    internal constructor(id: Int): this(
        id = id,
        poiTypeId = 0,
        centerPoint = GeoPoint(0.0, 0.0),
        phoneNumber = "",
        englishName = "",
        arabicName = "",
        englishContainerName = null,
        arabicContainerName = null
    )
}
