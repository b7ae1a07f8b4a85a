/*
 * Holds a saved parking spot: its name, location, save time in milliseconds, and whether the fix
 * was accurate.
 */
package com.zendanex.itraffic.parking.model

import androidx.annotation.Keep
import com.zendanex.msgcommons.entity.LatLng

@Keep
class SavedParkingEntity(val name: String,
                         val location: LatLng,
                         val saveTimestampMillis: Long,
                         val accurate: Boolean)
