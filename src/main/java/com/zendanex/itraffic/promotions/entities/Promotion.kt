/*
 * Gson model of a promotion whose JSON keys come from SerializedName; it supplies ContactEntry's
 * id and phoneNumber and is Java-serializable, with needLoading marked transient so serialization
 * skips it.
 */
package com.zendanex.itraffic.promotions.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import contacts.ContactEntry

@Keep
open class Promotion(
    @SerializedName("id") override val id: Int,
    @SerializedName("title") val name : String,
    @SerializedName("locationName") val locationName: String?,
    @SerializedName("categoryName") var categoryName: String?,
    @SerializedName("latitude") var latitude: Double,
    @SerializedName("longitude") var longitude: Double,
    @SerializedName("phoneNumber") override val phoneNumber : String?,
    @SerializedName("mapIconUrl") var mapImageURL : String,
    @SerializedName("contentImageUrl") var promotionImageUrl : String?,
    @SerializedName("contentVideoUrl") var promotionVideoUrl : String?,
    @SerializedName("contentText") var promotionText : String?,
    @Transient var needLoading: Boolean = false
) : ContactEntry, java.io.Serializable {
    /**
     * Builds a promotion from id, name and coordinates alone: optional fields become null,
     * mapImageURL empty and needLoading false.
     */
    constructor(id : Int, name : String, latitude : Double, longitude : Double) :
            this(id, name, null, null, latitude, longitude, null, "", null, null, null, false)
}
