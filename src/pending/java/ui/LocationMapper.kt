package ui

import android.location.Location
import com.zendanex.msgcommons.entity.LatLng

/**
 * Only latitude and longitude are copied; altitude, accuracy and time are dropped.
 */
fun Location.toLatLng(): LatLng {
    return LatLng(latitude, longitude)
}
