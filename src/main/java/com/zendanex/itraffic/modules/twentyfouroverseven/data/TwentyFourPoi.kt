/*
 * Holds one point of interest parsed by Gson, with English and Arabic names, optional coordinates,
 * a phone number and container labels; the JSON key lng maps to the property logitude. The id
 * property overrides the one in DestinationInfo. getName chooses the name for the current locale,
 * and asDestination turns the point into a map Destination of type TWENTY_FOUR_OVER_SEVEN.
 */
package com.zendanex.itraffic.modules.twentyfouroverseven.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.GeoPoint
import destination.DestinationInfo
import app.util2.MapUtils
import app.location.LocationHolder
import localization.InstructionText

@Keep
data class TwentyFourPoi(
    @SerializedName("id")
    override var id: Int,

    @SerializedName("nameEn")
    var nameEn: String,

    @SerializedName("nameAr")
    var nameAr: String,

    @SerializedName("lat")
    var latitude: Double?,

    @SerializedName("lng")
    var logitude: Double?,

    @SerializedName("number")
    var phoneNumber: String?,

    @SerializedName("containerEn")
    var containerEn: String?,

    @SerializedName("containerAr")
    var containerAr: String?
) : DestinationInfo {


    fun getName(): String {
        return InstructionText.getTextBasedOnCurrentLocale(nameAr, nameEn)
    }

    /**
     * The result is null unless both coordinates are set; for example, a latitude with a null lng
     * gives null. The !! operators are needed because mutable var properties cannot be smart-cast
     * after the null check. The distance is measured from LocationHolder.selectedLocation at the
     * moment of the call, and the point passes itself as the destination's info.
     */
    fun asDestination(): Destination? =
        if (null != latitude && null != logitude) {
            val destinationLocation = GeoPoint(latitude!!, logitude!!)
            Destination(
                id,
                DestinationType.TWENTY_FOUR_OVER_SEVEN,
                MapUtils.distanceToGeoPoint(
                    LocationHolder.selectedLocation,
                    destinationLocation
                ),
                destinationLocation,
                nameAr,
                nameEn,
                false,
                this
            )
        } else {
            null
        }

}
