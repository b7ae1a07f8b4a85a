/*
 * Turns a hit on a cycling route line into a MidpointCycling placed at the point on the line
 * nearest the tap, then logs it and shows it on the activity. NearestRouteCallback runs this as
 * its fallback query. A failed query, an empty result, or a geometry that is neither LineString
 * nor MultiLineString leaves the screen unchanged.
 */
package cycling

import app.analytics.AnalyticsTracker
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.Point
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.QueryFeaturesCallback
import com.zendanex.itraffic.cycling.entities.MidpointCycling
import com.zendanex.itraffic.cycling.ui.CyclingActivity
import com.zendanex.msgcommons.entity.LatLng
import app.geo.FeatureUtils
import app.util2.MapUtils
import com.mapbox.turf.TurfMisc

class RouteMidpointCallback(private val activity: CyclingActivity, private val point: Point) : QueryFeaturesCallback {

    override fun run(expected: Expected<String, List<QueriedFeature>>) {
        if (expected.isValue) {
            val features = expected.value!!
            if (features.isNotEmpty()) {
                val feature = features[0].feature
                // A MultiLineString is flattened into one coordinate list by joining its parts in
                // order, so parts [A,B] and [C,D] give [A,B,C,D].
                val lineString = if (feature.geometry() is MultiLineString) {
                    (feature.geometry() as MultiLineString?)?.let { featureGeometry ->
                        featureGeometry.lineStrings()
                            .flatMap { it.coordinates() }
                    }
                } else {
                    (feature.geometry() as? LineString)?.coordinates()
                }

                if (lineString != null) {

                    // Snap the tapped point onto the route line; fall back to the tapped point
                    val nearestPoint = FeatureUtils.pointOf(
                        TurfMisc.nearestPointOnLine(
                            Point.fromLngLat(point.longitude(), point.latitude()),
                            lineString,
                            "meters"
                        )
                    )
                    val nearestLat = nearestPoint?.latitude() ?: point.latitude()
                    val nearestLng = nearestPoint?.longitude() ?: point.longitude()



                    // Route lines store their names under ename and aname, not the name_en and
                    // name_ar keys read from point features. Missing values become empty strings.
                    val nameEn = try { feature.getStringProperty("ename") } catch(_: Exception) { null } ?: ""
                    val nameAr = try { feature.getStringProperty("aname") } catch(_: Exception) { null } ?: ""
                    val lengthInMeters = MapUtils.getNumberPropertyOrNull(feature, "length_in_m") ?: 0
                    // No id is read from the line, so every midpoint built here has id 0.
                    val midpointCycling = MidpointCycling(
                        id = 0,
                        nameAr = nameAr,
                        nameEn = nameEn,
                        location = LatLng(nearestLat, nearestLng),
                        lengthMeters = lengthInMeters
                    )
                    AnalyticsTracker.trackCyclingMarkerTap(midpointCycling)
                    activity.showMidpoint(midpointCycling)
                }
            }
        }
    }
}
