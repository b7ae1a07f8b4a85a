package geocode

import com.zendanex.msgcommons.entity.LatLng

/**
 * Turns a point into a label for it and hands both to the callback.
 */
interface ReverseGeocoder {
    fun geocode(location: LatLng, callback: (String, LatLng) -> Unit)

    fun onDestroy()
}
