/*
 * Turns the result of a rendered-feature query at a tapped map point into a map selection. Only
 * the first hit is used, and the click-lock check on the shared MapClickHandler owner runs first.
 * The hit is then handled by the first branch that matches: the location indicator source, a
 * feature with a dynamic routing status, a Point symbol (POI, built-in layer or registered custom
 * layer), or a line. The matching branch may clear or show the owner's selection marker, set
 * isSelectionActive, log through MapSymbolAnalytics, and post a typed event on the default
 * EventBus. A failed or empty query calls owner.dispatchSelection instead.
 */
package app.map

import com.zendanex.itraffic.R

import ui.LocationMapper
import app.map.analytics.MapSymbolAnalytics
import app.map.model.ChangedRoad
import app.map.model.MapPoi
import app.map.model2.MapCurrentLocationSelectedEvent
import app.map.model2.LabelEntry
import app.map.model2.SymbolValue
import app.map.model2.TypedLabel
import app.camera.timesignature.SeldaBex
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.Point
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.QueryFeaturesCallback
import com.zendanex.itraffic.msgmaps.analytics.MapAnalyticsSymbolType
import com.zendanex.itraffic.msgmaps.map.constants.BuiltInMapSymbolsType
import com.zendanex.msgcommons.entity.LatLng
import java.io.Serializable
import java.util.Locale
import org.greenrobot.eventbus.EventBus

/**
 * owner is the handler whose click lock, marker and selection flag every branch reads or changes.
 * The constructor's point is used only as the fallback position for a changed road; the branches
 * below declare their own local point from the feature's geometry.
 */
class FeatureQueryCallback(
    val owner: MapClickHandler,
    val point: Point
) : QueryFeaturesCallback {
    /**
     * Both an error Expected and an empty feature list go to the final else and call
     * owner.dispatchSelection. Otherwise only the first QueriedFeature is handled, so the order of
     * the query result decides which of several overlapping features wins.
     */
    override fun run(result: Expected<String, List<QueriedFeature>>) {
        if (result.isValue && result.value?.isNotEmpty() == true) {
            val featureObj: QueriedFeature = result.value!!.first()

            /**
             * Prevent marker click or any feature click if clicking is locked.
             */
            if (!owner.isClickAllowed()) {
                // A locked click returns without touching the marker and without calling
                // dispatchSelection, so the current selection stays as it is.
                return
            }

            val feature: Feature = featureObj.feature
            // source is the style source id of the hit. It is compared only against the location
            // indicator id; every other decision below goes by properties and geometry.
            val source = featureObj.source

            // Highest Priority: Current Location indicator
            if (source == "mapbox-location-indicator-layer") {
                if (!owner.isClickAllowed()) return

                /**
                 * Always clear previous selected marker when GPS icon is tapped
                 */
                owner.clearSelectedMarker()

                // The previous marker is already cleared at this point. If the fragment is
                // missing, current-location clicks are off, the map is disabled or there is no
                // last location, the method still returns here, so the tap ends with no marker and
                // no event.
                val mapView = owner.mapFragment
                if (mapView != null && mapView.currentLocationClickEnabled && !mapView.disabled) {
                    val location = mapView.locationController?.lastLocation
                    if (location != null) {
                        // The location is converted with LocationMapper and then re-wrapped as a
                        // msgcommons LatLng, which is the type placed in the analytics payload
                        // map.
                        val latLng = LocationMapper.toLatLng(location)
                        val locationLatLng = LatLng(latLng.latitude, latLng.longitude)
                        MapSymbolAnalytics.logEvent(
                            "maps.current_location_selected",
                            mapOf("latLng" to locationLatLng),
                            System.currentTimeMillis()
                        )

                        /**
                         * Show marker and emit selection
                         */
                        val mapPoint = Point.fromLngLat(location.longitude, location.latitude)
                        // The same string resource is resolved once under an Arabic Locale and
                        // once under an English Locale. They are passed Arabic first and English
                        // second, the same order as the other showSelectedMarker calls, which pass
                        // arName, enName and nameAr, nameEn.
                        owner.showSelectedMarker(
                            mapPoint,
                            app.util.AppUtils.getLocalizedString(
                                R.string.current_location,
                                owner.mapFragment?.context,
                                Locale("ar")
                            ),
                            app.util.AppUtils.getLocalizedString(
                                R.string.current_location,
                                owner.mapFragment?.context,
                                Locale("en")
                            ),
                            null
                        )

                        // The event carries the last known location, not the tapped point. The
                        // returns that follow keep a location tap from falling through to the
                        // symbol handling below.
                        EventBus.getDefault().post(
                            MapCurrentLocationSelectedEvent(location.latitude, location.longitude)
                        )
                        return
                    }
                }
                return
            }

            // Property keys are resolved through findCurrentAttributeName(layer, attribute) on
            // this config object, so the real keys follow the style configuration rather than the
            // literal names written here.
            val properties = app.mapstyle.MapStyleConfigRepository.DEFAULT

            // Dynamic Routing Road
            if (app.util2.MapUtils.getNumberPropertyOrNull(
                    feature,
                    properties.findCurrentAttributeName("dynamic", "mls_rounting_status")
                ) != null
            ) {
                // The status is the number that passed the non-null check above. It becomes the
                // first argument of the MapMarker wrapping the ChangedRoad.
                val changedRoadStatus =
                    app.util2.MapUtils.getNumberPropertyOrNull(
                        feature, properties.findCurrentAttributeName(
                            "dynamic",
                            "mls_rounting_status"
                        )
                    ) ?: 0
                // The position defaults to the tapped point and is replaced only when the feature
                // itself is a Point. For example, a tap at lat 25.2, lng 55.3 on a LineString road
                // is reported as GeoPoint(25.2, 55.3). GeoPoint takes latitude first, whereas
                // Point.fromLngLat takes longitude first.
                val selectedGeoPoint =
                    com.zendanex.msgcommons.entity.GeoPoint(point.latitude(), point.longitude())
                var geoPoint = selectedGeoPoint
                if (feature.geometry() is Point) {
                    val changedRoadPoint = feature.geometry() as Point
                    geoPoint = com.zendanex.msgcommons.entity.GeoPoint(
                        changedRoadPoint.latitude(),
                        changedRoadPoint.longitude()
                    )
                }

                val changedRoadEntity = ChangedRoad(feature, geoPoint)
                val changedRoad =
                    app.map.model.MapMarker(changedRoadStatus, changedRoadEntity)

                /**
                 * Always clear previous selected marker when a new symbol is selected
                 */
                owner.clearSelectedMarker()
                // The selection flag is set before analytics and before the event is posted, so
                // subscribers reacting to TypedLabel already see an active selection.
                owner.isSelectionActive =
                    true
                val name = changedRoadEntity.englishName
                val arabicName = changedRoadEntity.arabicName
                MapSymbolAnalytics.trackSymbolSelected(
                    changedRoadEntity.id,
                    name,
                    arabicName,
                    MapAnalyticsSymbolType.CHANGED_ROAD,
                    null,
                    changedRoadEntity
                )
                // The string "changed_road" is the label type that goes with this MapMarker. The
                // custom-line paths below pass the layer id in the same slot.
                EventBus.getDefault().post(
                    TypedLabel(changedRoad, "changed_road")
                )
            } else if (feature.geometry() is Point) {
                // POI or Custom Symbols
                var layerOfSymbol: String? = null
                // Any exception from reading the property is swallowed, so a missing or unreadable
                // layerId simply leaves the value null.
                try {
                    layerOfSymbol = feature.getStringProperty("layerId")
                } catch (ignored: Exception) {
                }
                // The POI id key is resolved for "poi-layer". A non-null value marks a feature
                // without a layerId as a POI.
                val poIIDKey =
                    properties.findCurrentAttributeName("poi-layer", "p_id")
                var poIIDValue: String? = null
                try {
                    poIIDValue = feature.getStringProperty(poIIDKey)
                } catch (ignored: Exception) {
                }

                // Kotlin's && binds tighter than ||, so this reads as: (no layerId and a POI id
                // present) or layerId is one of the three built-in ids. A feature with layerId
                // "my_layer" goes to the else branch instead.
                if (layerOfSymbol == null && poIIDValue != null || layerOfSymbol == "built_in_realtime_traffic_layer" || layerOfSymbol == "dynamic_new_road" || layerOfSymbol == "built_in_speed_camera_layer") {
                    if (feature.geometry() !is Point) return
                    // This local point shadows the constructor's point, so the selection marker
                    // sits on the feature's own coordinates.
                    val point = feature.geometry() as Point

                    var layer: String? = null
                    try {
                        layer = feature.getStringProperty("layerId")
                    } catch (ignored: Exception) {
                    }

                    // if layer id is null, the symbol is a poi, else it belongs to a layer
                    var symbolId: Int? = null
                    // These are filled in only by the POI and speed-camera branches. For
                    // dynamic_new_road and built_in_realtime_traffic_layer, symbolId and type stay
                    // null, so the block at the end shows nothing and posts nothing.
                    var marker: Serializable? = null
                    var type: BuiltInMapSymbolsType? = null
                    var enName: String? = null
                    var arName: String? = null

                    if (layer == null) {
                        val mapPOIIDKey = properties.findCurrentAttributeName(
                            "poi-layer",
                            "p_id"
                        )
                        // symbolId is read from the same POI id key, this time as a number.
                        // Together with type, it must be non-null for the marker and the
                        // SymbolValue event to appear.
                        symbolId = app.util2.MapUtils.getNumberPropertyOrNull(feature, mapPOIIDKey)
                        // The whole feature is wrapped as MapPoi and becomes the event payload.
                        // Analytics uses poi.id, not symbolId.
                        val poi = MapPoi(feature)
                        marker = poi
                        type = BuiltInMapSymbolsType.MAP_POI
                        val enNameKey = properties.findCurrentAttributeName("poi-layer", "name_en")
                        try {
                            enName = feature.getStringProperty(enNameKey)
                        } catch (ignored: Exception) {
                        }
                        val arNameKey = properties.findCurrentAttributeName("poi-layer", "name_arabic")
                        try {
                            arName = feature.getStringProperty(arNameKey)
                        } catch (ignored: Exception) {
                        }
                        MapSymbolAnalytics.trackSymbolSelected(
                            poi.id,
                            enName,
                            arName,
                            MapAnalyticsSymbolType.POI,
                            null,
                            marker
                        )
                    } else if (layer == "built_in_speed_camera_layer") {
                        // The camera id comes from the plain "id" property. The payload is looked
                        // up among the owner's marker features by id and layer, so marker stays
                        // null when nothing is registered, yet the event is still posted if
                        // symbolId is non-null.
                        symbolId = app.util2.MapUtils.getNumberPropertyOrNull(feature, "id")
                        type = BuiltInMapSymbolsType.SPEED_CAMERA
                        val mapSymbolFeature =
                            owner.findMarkerFeature(symbolId, layer)
                        marker = mapSymbolFeature?.payload
                        try {
                            enName = feature.getStringProperty("name")
                        } catch (ignored: Exception) {
                        }
                        try {
                            arName = feature.getStringProperty("name")
                        } catch (ignored: Exception) {
                        }
                        // Analytics is logged only when the stored payload is a SeldaBex, but
                        // the marker is still shown and passed on when the other checks pass.
                        if (marker is SeldaBex) {
                            val camera = marker as SeldaBex
                            MapSymbolAnalytics.trackSymbolSelected(
                                camera.id,
                                enName,
                                arName,
                                MapAnalyticsSymbolType.SPEED_CAMERA,
                                null,
                                marker
                            )
                        }
                    }

                    // The marker is shown at the feature's coordinates, then SymbolValue hands the
                    // payload and type to subscribers. The payload may be null for a speed camera.
                    if (symbolId != null && type != null) {
                        if (layer != "built_in_realtime_traffic_layer") {
                            owner.showSelectedMarker(
                                point,
                                arName,
                                enName,
                                null
                            )
                        }
                        EventBus.getDefault().post(
                            SymbolValue(marker, type)
                        )
                    }
                } else {
                    // This branch covers Point features whose layerId is not one of the built-in
                    // ids, including features that have neither a layerId nor a POI id.
                    var layerId: String? = null
                    try {
                        layerId = feature.getStringProperty("layerId")
                    } catch (ignored: Exception) {
                    }

                    val mapFragment = owner.mapFragment
                    val matchingLayerSymbol =
                        mapFragment?.layerRegistry?.symbolLayerList
                            ?.firstOrNull { it.layerId == layerId }
                    // If layerId is null and no registered symbol layer matches, the tap does
                    // nothing further.
                    if (matchingLayerSymbol != null || layerId != null) {
                        var propertyLayerId: String? = null
                        try {
                            propertyLayerId = feature.getStringProperty("layerId")
                        } catch (ignored: Exception) {
                        }
                        // The numeric "id" is read once and used for both the symbol lookup and
                        // the line lookup below.
                        val id = app.util2.MapUtils.getNumberPropertyOrNull(feature, "id")
                        if (propertyLayerId != null) {
                            // Symbol layers are checked before line layers. The return after a
                            // symbol match means a layer id registered in both lists is handled
                            // only as a symbol.
                            val matchingSymbolLayer =
                                owner.mapFragment?.layerRegistry?.symbolLayerList
                                    ?.firstOrNull { it.layerId == propertyLayerId }
                            if (matchingSymbolLayer != null && id != null) {
                                val markerFeature = owner.findMarkerFeature(id, propertyLayerId)
                                val point = feature.geometry() as Point
                                // Titles are passed only when the registered feature has
                                // showNameOnSelectionMarker set; otherwise the marker shows
                                // without names. The marker is shown even if findMarkerFeature
                                // returns null.
                                owner.showSelectedMarker(
                                    point,
                                    markerFeature?.takeIf { it.showNameOnSelectionMarker }?.nameAr,
                                    markerFeature?.takeIf { it.showNameOnSelectionMarker }?.nameEn,
                                    null
                                )
                                // The LabelEntry event needs the registered feature. Analytics
                                // below is logged either way, with null names and payload when
                                // none is found.
                                if (markerFeature != null) {
                                    EventBus.getDefault().post(
                                        LabelEntry(markerFeature, propertyLayerId)
                                    )
                                }
                                MapSymbolAnalytics.trackSymbolSelected(
                                    id,
                                    markerFeature?.nameEn,
                                    markerFeature?.nameAr,
                                    MapAnalyticsSymbolType.CUSTOM_SYMBOL,
                                    propertyLayerId,
                                    markerFeature?.payload
                                )
                                return
                            }
                        }

                        if (propertyLayerId != null) {
                            // When no symbol layer matches, a Point feature can still select a
                            // line from a registered line layer by id. This path posts TypedLabel
                            // only: it shows no marker and does not set isSelectionActive.
                            val matchingLineLayer = owner.mapFragment?.layerRegistry?.lineLayerList
                                ?.firstOrNull { it.layerId == propertyLayerId }
                            if (matchingLineLayer != null && id != null) {
                                val mapLine = matchingLineLayer.mapLineLayer?.lines
                                    ?.firstOrNull { it.id == id }
                                if (mapLine != null) {
                                    EventBus.getDefault().post(
                                        TypedLabel(mapLine, propertyLayerId)
                                    )
                                }
                            }
                        }
                    }
                }
            } else if (feature.geometry() is LineString || feature.geometry() is MultiLineString) {
                // Line and multi-line hits need a layerId property. Without one, the tap selects
                // nothing and dispatchSelection is not called either.
                var layer: String? = null
                try {
                    layer = feature.getStringProperty("layerId")
                } catch (ignored: Exception) {
                }
                if (layer != null) {
                    val lineId = app.util2.MapUtils.getNumberPropertyOrNull(feature, "id")
                    val matchingLayerLine =
                        owner.mapFragment?.layerRegistry?.lineLayerList
                            ?.firstOrNull { it.layerId == layer }
                    // The null check inside the predicate means a missing line id matches no line,
                    // so mapLine stays null.
                    val mapLine = matchingLayerLine?.mapLineLayer?.lines?.firstOrNull {
                        lineId != null && it.id == lineId
                    }
                    if (lineId != null && mapLine != null) {
                        // Unlike the point paths, this path shows no marker and does not clear the
                        // previous one. It only raises the selection flag and posts the line with
                        // its layer id.
                        owner.isSelectionActive = true
                        EventBus.getDefault().post(
                            TypedLabel(mapLine, layer)
                        )
                    }
                }
            }
        } else {
            /**
             * No feature at the tapped point.
             */
            owner.dispatchSelection()
        }
    }
}
