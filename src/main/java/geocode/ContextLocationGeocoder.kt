/*
 * Names a point by its distance from a previous location before asking the server: under 10 gives
 * the current-location string, under 50 the vicinity string, and anything else, or an uncomputable
 * distance, goes to LocationGeocoder's remote lookup.
 */
package geocode

import android.content.Context
import com.zendanex.itraffic.R
import com.zendanex.msgcommons.entity.LatLng
import app.util2.MapUtils

class ContextLocationGeocoder(localLanguage: Boolean,
                              private val context: Context,
                              private val previousLocation: LatLng?) : LocationGeocoder(localLanguage) {

    override fun geocode(location: LatLng, callback: (String, LatLng) -> Unit) {
        // a distance of -1 means it could not be computed
        val distance = MapUtils.distanceToCoordinate(previousLocation?.toLocation(), location)
        // A distance of 30 fails this test but passes the vicinity test below; -1 fails both and
        // reaches the server lookup.
        if (distance != -1 && distance < 10) {
            callback(context.getString(R.string.current_location), location)
        } else {
            val vicinityDistance = MapUtils.distanceToCoordinate(previousLocation?.toLocation(), location)
            if (vicinityDistance != -1 && vicinityDistance < 50) {
                callback(context.getString(R.string.vicinity_location), location)
            } else {
                super.geocode(location, callback)
            }
        }
    }
}
