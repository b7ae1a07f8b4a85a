/*
 * Draws a turn arrow on the Mapbox map along the current route, driven by two EventBus events
 * handled on the main thread. A route summary supplies the route points and clears any drawn
 * arrow. An arrow event cuts out the part of the route around the arrow's center point and draws
 * it as a casing line, an inner line and a rotated tip icon. routeArrow and routePoints carry
 * state between the two handlers, so an arrow is drawn only once route points have arrived, and
 * clearLayers removes all three drawn parts before each redraw.
 */
package app.navigation.preview

import com.zendanex.itraffic.R
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMisc
import app.logging.AppLogger
import app.map.layers2.BitmapUtils

import app.map.model.MapLine
import app.map.model.MapLineLayer
import app.map.style.MapOverlayLayerManager
import app.navigation.OnRouteArrowEvent
import app.util.AppUtils
import app.geo.FeatureUtils
import app.util2.MapUtils
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconRotationAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgnavigationservices.entity.OnRouteArrow
import model.route.RouteSummary
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * context, map and layerHost are nullable vars: a null layerHost skips both lines and a null map
 * skips the tip, but context must be set when the overlay is constructed.
 */
class RouteArrowOverlay(
    var context: Context?,
    var map: MapboxMap?,
    var layerHost: MapOverlayLayerManager?
) {

    /**
     * Both widths are converted from dp once, at construction, so a null context throws there
     * because of the !!.
     */
    val casingWidth = AppUtils.dpToPx(context!!, LineDimens.CASING_WIDTH)
    val lineWidth = AppUtils.dpToPx(context!!, LineDimens.LINE_WIDTH)
    var tipDrawableId: Int = R.drawable.ic_arrow_tip
    var routeArrow: OnRouteArrow? = null
    var routePoints: List<GeoPoint>? = null

    /**
     * Removes the two line layers and the tip layer and source by their fixed ids, so the next
     * arrow can reuse those ids. Any exception is logged and not rethrown.
     */
    fun clearLayers() {
        try {
            layerHost?.removeLineLayer("NavigationArrowLine")
            layerHost?.removeLineLayer("NavigationArrowLineCasing")
            map?.style?.apply {
                removeStyleLayer("NavigationArrowTip")
                removeStyleSource("NavigationArrowTipSource")
            }
        } catch (exc: Exception) {
            AppLogger.log(
                pushLog = false,
                folderName = "navigation",
                fileName = "navigationLog",
                line = "Arrow:::: I got an error $exc"
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigationResultAvailableEvent(navigationResultAvailableEvent: RouteSummary) {
        routePoints = navigationResultAvailableEvent.points
        // Resetting routeArrow lets the next arrow event draw on the new route even when its arrow
        // equals the previous one, which the equality check in onOnRouteArrowEvent would otherwise
        // skip.
        routeArrow = null
        clearLayers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOnRouteArrowEvent(onRouteArrowEvent: OnRouteArrowEvent) {
        val arrow = onRouteArrowEvent.arrow
        // Arrows are compared with ==, so an equal arrow leaves the drawing as it is. A null arrow
        // after a non-null one still clears the layers and draws nothing, because apply below is
        // skipped.
        if (routeArrow == arrow) return
        routeArrow = arrow
        clearLayers()
        routeArrow?.apply {
            // Without route points the arrow is stored but nothing is drawn.
            routePoints?.let { route ->
                val routeShape = route.map { geoPoint ->
                    Point.fromLngLat(
                        geoPoint.longitude, geoPoint.latitude
                    )
                }.toMutableList()
                val reversedShape = routeShape.reversed().toMutableList()
                val centerPoint = Point.fromLngLat(
                    arrowCenterPoint.longitude, arrowCenterPoint.latitude
                )

                // The arrow center is snapped to the nearest point on the route; if
                // FeatureUtils.pointOf yields null, nothing is drawn.
                val nearestTurningLocation =
                    FeatureUtils.pointOf(TurfMisc.nearestPointOnLine(centerPoint, routeShape, TurfConstants.UNIT_METERS))
                if (nearestTurningLocation == null) {
                    return@apply
                }

                // reversedShape.last() is the route's first point, so this slice runs from the
                // turning point back toward the route start.
                val preClippedRouteLine =
                    TurfMisc.lineSlice(
                        nearestTurningLocation,
                        reversedShape.last(),
                        LineString.fromLngLats(reversedShape)
                    )

                val postClippedRouteLine =
                    TurfMisc.lineSlice(
                        nearestTurningLocation,
                        routeShape.last(),
                        LineString.fromLngLats(routeShape)
                    )

                // Each slice is cut to its own distance from the turning point; for example, a pre
                // distance of 50 m and a post distance of 30 m give an arrow reaching up to 50 m
                // before the turn and 30 m after it.
                val postClippedRouteLinePoint =
                    TurfMisc.lineSliceAlong(postClippedRouteLine, 0.0, arrowCenterPointPostDistance, TurfConstants.UNIT_METERS)
                val preClippedRouteLinePoint =
                    TurfMisc.lineSliceAlong(preClippedRouteLine, 0.0, arrowCenterPointPreDistance, TurfConstants.UNIT_METERS)

                // the part before the center point is sliced on the reversed route, so turn it back
                val clippedRouteLinePoints = preClippedRouteLinePoint.coordinates()
                    .map {
                        GeoPoint(
                            it.latitude(),
                            it.longitude()
                        )
                    }.reversed().toMutableList()
                // After the reversed pre part, the list runs in travel direction, from the arrow's
                // start through the turning point to its head, so last() is the head.
                clippedRouteLinePoints += postClippedRouteLinePoint.coordinates()
                    .map {
                        GeoPoint(
                            it.latitude(),
                            it.longitude()
                        )
                    }.toMutableList()

                // Reversing again makes this line start at the arrow head, so slicing its first
                // metre takes the stretch just behind the head.
                val clippedRouteLine =
                    LineString.fromLngLats(
                        clippedRouteLinePoints.reversed().map {
                            Point.fromLngLat(
                                it.longitude,
                                it.latitude
                            )
                        }
                            .toMutableList()
                    )

                val tipLinePoint = TurfMisc.lineSliceAlong(clippedRouteLine, 0.0, 1.0, TurfConstants.UNIT_METERS)
                val tipLinePoints = tipLinePoint.coordinates().map {
                    GeoPoint(
                        it.latitude(),
                        it.longitude()
                    )
                }.reversed()
                // tipLinePoints was reversed back to run toward the head, so the bearing from
                // first to last is the travel direction over the final metre, and it becomes the
                // tip's rotation.
                val tipAngle = MapUtils.bearing(
                    Point.fromLngLat(
                        tipLinePoints.first().longitude,
                        tipLinePoints.first().latitude
                    ),
                    Point.fromLngLat(
                        tipLinePoints.last().longitude,
                        tipLinePoints.last().latitude
                    )
                )
                val navLinePatternColor = ContextCompat.getColor(ConsumerItrafficApp.context, R.color.md_blue_700)
                // Casing and inner line share the same points and the zoom range 13 to 20, and
                // differ only in id, color and width.
                val casingLayer = MapLineLayer(
                    id = "NavigationArrowLineCasing",
                    lines = listOf(
                        MapLine(
                            id = 2132015,
                            points = clippedRouteLinePoints.map { geo ->
                                geo.asLatLng()
                            },
                            color = navLinePatternColor,
                            width = casingWidth,
                            opacity = 1f
                        )
                    ),
                    minZoomLevel = 13.0f,
                    maxZoomLevel = 20.0f,
                    listenForClicks = false
                )

                // The same width goes to ArrowLineLayer, where it becomes the width at zoom 10 and
                // doubles by zoom 18.
                layerHost?.addLineLayer(
                    ArrowLineLayer(
                        layer = casingLayer,
                        lineWidth = casingWidth
                    )
                )

                val navLinePatternColorInner = ContextCompat.getColor(
                    ConsumerItrafficApp.context,
                    R.color.md_blue_200
                )
                val lineLayer = MapLineLayer(
                    id = "NavigationArrowLine",
                    lines = listOf(
                        MapLine(
                            id = 2132016,
                            points = clippedRouteLinePoints.map { geo ->
                                geo.asLatLng()
                            },
                            color = navLinePatternColorInner,
                            width = lineWidth,
                            opacity = 1f
                        )
                    ),
                    minZoomLevel = 13.0f,
                    maxZoomLevel = 20.0f,
                    listenForClicks = false
                )
                layerHost?.addLineLayer(
                    ArrowLineLayer(
                        layer = lineLayer,
                        lineWidth = lineWidth
                    )
                )

                // The tip sits at the arrow head; if the drawable cannot be loaded, no image,
                // source or tip layer is added.
                clippedRouteLinePoints.last().apply {
                    map?.style?.apply {
                        ResourcesCompat.getDrawable(
                            ConsumerItrafficApp.context.resources,
                            tipDrawableId,
                            null
                        )?.let { BitmapUtils.toBitmap(it) }?.apply {
                            addImage("NavigationArrowTipImageId", this)
                            addSource(
                                GeoJsonSource.Builder("NavigationArrowTipSource")
                                    .feature(
                                        Feature.fromGeometry(
                                            Point.fromLngLat(longitude, latitude)
                                        )
                                    )
                                    .build()
                            )
                            val tipSymbolLayer = SymbolLayer("NavigationArrowTip", "NavigationArrowTipSource").apply {
                                visibility(Visibility.VISIBLE)
                                iconImage("NavigationArrowTipImageId")
                                iconAllowOverlap(true)
                                iconRotationAlignment(IconRotationAlignment.MAP)
                                // MAP rotation alignment keeps the tip rotated by tipAngle
                                // relative to the map, so it stays in line with the arrow when the
                                // map turns.
                                iconRotate(tipAngle)
                                iconSize(Expression.interpolate(TipIconSizeInterpolator))
                                minZoom(13.0)
                                maxZoom(20.0)
                            }
                            addLayerBelow(tipSymbolLayer, "NavigationArrowLine")
                        }
                    }
                }
            }
        }
    }
}
