/*
 * Resolves a map query hit to a parking destination. The first queried feature's numeric "id" is
 * matched against the surId of parking overlays in the given layer. The match becomes a
 * destination carrying its distance from the current location. The callback always gets a result,
 * which is null when the query failed, returned nothing or matched no parking pin.
 */
package app.maplayers2

import app.util2.MapUtils
import com.mapbox.bindgen.Expected
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.QueryFeaturesCallback
import com.zendanex.itraffic.utils.DestinationFactories
import com.zendanex.itraffic.worldcup.data.Type
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.GeoPoint
import app.location.LocationHolder

// Map query callback: holds the symbol layer and the function that receives the found destination.
class FeatureQueryCallback(val layer: Any?, val callback: Any?) : QueryFeaturesCallback {
    override fun run(queryResult: Expected<String, List<QueriedFeature>>) {
        // layer must be a SymbolLayerBase and callback a one-argument function, or these casts
        // throw.
        val symbolLayer = layer as SymbolLayerBase
        val onSearchDone = callback as (Any?) -> Unit
        var dest: Destination? = null
        if (queryResult.isValue && queryResult.value!!.isNotEmpty()) {
            queryResult.value!!.first().let { qf ->
                val surId = MapUtils.getNumberPropertyOrNull(qf.feature, "id")
                val pin = symbolLayer.getOverlays().firstOrNull { it.type == Type.PARKING && it.surId == surId }
                pin?.run {
                    val from = GeoPoint(location.latitude, location.longitude)
                    val distance = MapUtils.distanceToGeoPoint(LocationHolder.getLocation(), from)
                    dest = DestinationFactories.factory.fromParkingInfo(pin, distance)
                }
            }
        }
        onSearchDone.invoke(dest)
    }
}
