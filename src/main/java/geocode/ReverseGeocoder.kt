package geocode

import com.zendanex.msgcommons.entity.LatLng2

/**
 * Turns a point into a label for it and hands both to the callback.
 */
interface ReverseGeocoder {
    fun geocode(location: LatLng2, callback: (String, LatLng2) -> Unit)

    fun onDestroy()
}
