/*
 * Describes a saved home or work place as a destination, with its coordinates and the way it was
 * chosen.
 */
package com.zendanex.itraffic.homeworkaddress.entity

import destination.DestinationInfo

import androidx.annotation.Keep

import com.zendanex.msgcommons.entity.GeoPoint

import java.io.Serializable

@Keep
data class SavedHomeWorkAddress(
    val type: AddressType,           // Home or Work
    val name: String,
    val location: GeoPoint,
    val qarsData: QarsAddressData? = null,
    val sourceType: AddressSourceType,
): DestinationInfo, Serializable {
    /**
     * Derived from type alone: HOME gives 1 and WORK gives 2.
     */
    override val id: Int
        get() = when (type) {
            AddressType.HOME -> 1
            AddressType.WORK -> 2
        }
}
