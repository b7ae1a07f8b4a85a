/*
 * Models an EV charging station as a Promotion: every constructor argument goes straight to the
 * Promotion constructor in the same order, and the class is Serializable.
 */
package com.zendanex.itraffic.evcharging.entities

import androidx.annotation.Keep
import com.zendanex.itraffic.promotions.entities.Promotion

@Keep
class EvChargingStation(
    id: Int,
    name: String,
    locationName: String?,
    categoryName: String?,
    latitude: Double,
    longitude: Double,
    phoneNumber: String?,
    mapImageURL: String,
    promotionImageUrl: String?,
    promotionVideoUrl: String?,
    promotionText: String?) :
    Promotion(
        id,
        name,
        locationName,
        categoryName,
        latitude,
        longitude,
        phoneNumber,
        mapImageURL,
        promotionImageUrl,
        promotionVideoUrl,
        promotionText
    ), java.io.Serializable
