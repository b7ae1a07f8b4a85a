/*
 * Cycling midpoint destination with Arabic and English names, a location and a length in meters.
 */
package com.zendanex.itraffic.cycling.entities

import destination.DestinationInfo
import androidx.annotation.Keep
import com.zendanex.msgcommons.entity.LatLng

/**
 * Stops R8 or ProGuard from removing or renaming this class.
 */
@Keep
data class MidpointCycling(
    override val id: Int,
    var nameAr: String,
    var nameEn: String,
    val location: LatLng,
    /** meters **/
    var lengthMeters: Int
) : DestinationInfo
