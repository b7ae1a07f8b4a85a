package com.zendanex.itraffic.parking.model

import androidx.annotation.Keep
import com.zendanex.msgcommons.entity.LatLng2

@Keep
class SavedParkingEntity(val name: String,
                         val location: LatLng2,
                         val saveTimestampMillis: Long,
                         val accurate: Boolean)
