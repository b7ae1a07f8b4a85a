/*
 * Acts both as a map feature query callback and as a task success listener, and either way passes
 * a result to the same function. run parses the first feature's "object" property into a MapPin
 * with Gson. It then builds a parking destination with its distance from the current location.
 * onSuccess forwards the task result unchanged.
 */
package app.maplayers2

import app.util2.MapUtils
import com.google.gson.Gson
import com.mapbox.bindgen.Expected
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.QueryFeaturesCallback
import com.zendanex.itraffic.utils.DestinationFactories
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.GeoPoint
import app.stadium.model.MapPin
import com.google.android.gms.tasks.OnSuccessListener
import app.location.LocationHolder

class SearchResultCallback(val callback: (Any?) -> Unit) : QueryFeaturesCallback, OnSuccessListener<Any?> {
    // Turns the first queried feature's serialized pin into a destination, or null
    override fun run(queryResult: Expected<String, List<QueriedFeature>>) {
        var dest: Destination? = null
        if (queryResult.isValue && queryResult.value!!.isNotEmpty()) {
            queryResult.value!!.first().let { qf ->
                val json = qf.feature.getProperty("object")
                // A missing property gives a null MapPin, so dest stays null and the callback
                // receives null.
                val map = Gson().fromJson(json, MapPin::class.java)
                map?.run {
                    val from = GeoPoint(location.latitude, location.longitude)
                    val distance = MapUtils.distanceToGeoPoint(LocationHolder.getLocation(), from)
                    dest = DestinationFactories.factory.fromParkingInfo(map, distance)
                }
            }
        }
        callback.invoke(dest)
    }

    override fun onSuccess(dest: Any?) {
        callback.invoke(dest)
    }
}
