package app.maplayers2

import android.content.Context
import app.util2.MapUtils
import com.mapbox.bindgen.Expected
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.QueryFeaturesCallback
import com.pushwoosh.function.Callback
import com.zendanex.itraffic.msgmaps.map.Security.Result
import com.pushwoosh.internal.utils.LockScreenReceiver
import com.zendanex.itraffic.utils.DestinationFactories
import com.zendanex.itraffic.worldcup.data.Type
import com.zendanex.msgcommons.entity.Destination2
import com.zendanex.msgcommons.entity.GeoPoint
import app.location.LocationHolder

// Shared callback: as a map query callback it holds a layer and a result function,
// as a push callback it holds a lock screen receiver and a context.
class FeatureQueryCallback(val layer: Any?, val callback: Any?) : QueryFeaturesCallback, Callback {
    override fun run(queryResult: Expected<String, List<QueriedFeature>>) {
        // Both casts throw ClassCastException if this instance was built for the push role.
        val symbolLayer = layer as SymbolLayerBase
        val onSearchDone = callback as (Any?) -> Unit
        var dest: Destination2? = null
        if (queryResult.isValue && queryResult.value!!.isNotEmpty()) {
            queryResult.value!!.first().let { qf ->
                val surId = MapUtils.getNumberPropertyOrNull(qf.feature, "id")
                val pin = symbolLayer.overlays.firstOrNull { it.type == Type.PARKING && it.surId == surId }
                pin?.run {
                    val from = GeoPoint(location.latitude, location.longitude)
                    val distance = MapUtils.distanceToGeoPoint(LocationHolder.getLocation(), from)
                    dest = DestinationFactories.fromParkingInfo(pin, distance)
                }
            }
        }
        // Always called, with null when the query failed, was empty or matched no parking overlay.
        onSearchDone.invoke(dest)
    }

    override fun process(pushMessage: Result) {
        // Needs layer to be a LockScreenReceiver and callback a Context, else the cast throws.
        LockScreenReceiver.a(layer as LockScreenReceiver, callback as Context, pushMessage)
    }
}
