/*
 * Handles the result of a map tap query. If the first queried feature is a Point, it becomes a
 * MidpointCycling that is logged and shown on the activity. If the query fails or hits nothing, a
 * second rendered-feature query runs at the same screen point. That query is limited to style
 * layers whose id contains "cycling", and its result goes to RouteMidpointCallback together with
 * the tapped geographic point.
 */
package cycling

import app.analytics.AnalyticsTracker
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.QueryFeaturesCallback
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenCoordinate
import com.zendanex.itraffic.cycling.entities.MidpointCycling
import com.zendanex.itraffic.cycling.ui.CyclingActivity
import com.zendanex.msgcommons.entity.LatLng
import app.util2.MapUtils

class NearestRouteCallback(
    private val activity: CyclingActivity,
    private val mapboxMap: MapboxMap,
    private val screenPoint: ScreenCoordinate,
    private val point: Point
) : QueryFeaturesCallback {

    override fun run(expected: Expected<String, List<QueriedFeature>>) {
        // Only the first feature is used, and any others under the tap are ignored.
        if (expected.isValue) {
            val features = expected.value!!
            if (features.isNotEmpty()) {
                val feature = features[0].feature
                val geometry = feature.geometry()
                // A hit whose geometry is not a Point still reaches the return below. In that case
                // no fallback query runs and nothing is shown.
                if (geometry is Point) {
                    // A missing id or length defaults to 0, and a missing or unreadable name
                    // defaults to an empty string. This matches how LoadDataRoutine builds its
                    // list entries.
                    val id = MapUtils.getNumberPropertyOrNull(feature, "id") ?: 0
                    val nameEn = try {
                        feature.getStringProperty("name_en")
                    } catch (_: Exception) {
                        null
                    } ?: ""
                    val nameAr = try {
                        feature.getStringProperty("name_ar")
                    } catch (_: Exception) {
                        null
                    } ?: ""
                    val lengthInMeters = MapUtils.getNumberPropertyOrNull(feature, "length_in_m") ?: 0
                    val midpointCycling = MidpointCycling(
                        id = id,
                        nameAr = nameAr,
                        nameEn = nameEn,
                        location = LatLng(geometry.latitude(), geometry.longitude()),
                        lengthMeters = lengthInMeters
                    )
                    AnalyticsTracker.trackCyclingMarkerTap(midpointCycling)
                    activity.showMidpoint(midpointCycling)
                }
                return
            }
        }

        // No midpoint marker was hit: query the cycling route layers at the same screen point
        val style = mapboxMap.style
        // Without a loaded style the layer id list is empty. Otherwise it holds every layer id
        // that contains "cycling".
        val layerIds = style?.styleLayers?.map { layer -> layer.id }
            ?.filter { it.contains("cycling") }
            ?: emptyList()

        mapboxMap.queryRenderedFeatures(
            RenderedQueryGeometry(screenPoint),
            RenderedQueryOptions(layerIds, null),
            RouteMidpointCallback(activity, point)
        )
    }
}
