/*
 * One class handles three unrelated callbacks, casting the shared target to whatever type the
 * called entry point expects. When a map feature query succeeds, run takes the first hit and finds
 * the metro station whose poiId matches the feature's poiId property. It then measures the
 * distance from the holder's current location to the feature's point, records the tap and hands
 * the station to the activity. process forwards a push result together with the id held in target,
 * and execute dispatches each item of the query target's features. A target of the wrong type
 * makes the cast throw ClassCastException.
 */
package app.callbacks

import app.analytics.AnalyticsTracker
import app.ui.list2.ListTaskRunner
import app.util2.MapUtils
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Point
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.QueryFeaturesCallback
import com.pushwoosh.exception.PushwooshException
import com.pushwoosh.function.Callback
import com.pushwoosh.function.Result
import com.pushwoosh.notification.PushwooshNotificationManager
import com.zendanex.itraffic.solveria.entities.MetroStation
import com.zendanex.itraffic.solveria.entities.MetroStationContainer
import com.zendanex.itraffic.solveria.ui.SolveRiaActivity
import com.zendanex.msgcommons.entity.GeoPoint
import app.location.LocationHolder
import solveria.SolveRiaDataSource

/**
 * One class serves three callbacks, so target's type depends on the entry point:
 * SolveRiaActivity for run, String for process, QueryTarget for execute.
 */
public class FeatureQueryCallback(val target: Any) : QueryFeaturesCallback, Callback<Void, PushwooshException>, ListTaskRunner.Task {

    override fun run(expected: Expected<String, MutableList<QueriedFeature>>) {
        val activity = target as SolveRiaActivity;
        // Query errors and empty results are dropped without notifying the activity.
        if (expected.isValue) {
            val queriedFeatures = expected.value
            if (!queriedFeatures.isNullOrEmpty()) {
                val feature = queriedFeatures[0].feature
                val poiId = feature.getNumberProperty("poiId").toInt()
                var station: MetroStation? = null
                val stations = SolveRiaDataSource.data
                // Linear scan: the first station with a matching poiId wins, and station stays
                // null if none matches.
                for (s in stations) {
                    if (s.poiId == poiId) {
                        station = s
                        break
                    }
                }
                val geometry = feature.geometry()
                // Non-point geometries and unknown stations select nothing.
                if (geometry is Point && station != null) {
                    val point = geometry
                    val lat = point.latitude()
                    val lon = point.longitude()
                    val destinationPoint = GeoPoint(lat, lon)
                    val distance = MapUtils.distanceToGeoPoint(LocationHolder.location, destinationPoint)
                    val container = MetroStationContainer(station, distance.toFloat())
                    AnalyticsTracker.instance.trackMetroStationTap("Map", station)
                    activity.onStationSelected(container)
                }
            }
        }
    }

    public override fun process(result: Result<Void, PushwooshException>) {
        val id = target as String;
        PushwooshNotificationManager.d(id, result)
    }

    public override fun execute(): Any? {
        val queryTarget = target as QueryTarget
        val list = queryTarget.features.getItems()
        for (item in list) {
            // Each item goes out with the fixed argument 1, in list order.
            queryTarget.dispatcher.dispatch(item, 1)
        }
        return null
    }
}
