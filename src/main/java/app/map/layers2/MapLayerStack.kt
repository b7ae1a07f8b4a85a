/*
 * Keeps a top-to-bottom list of map layer ids and adds each Mapbox layer directly below the
 * nearest earlier-listed layer that already exists on the map. The constructor expands placeholder
 * names in the given order into concrete ids (the location indicator, layer names from
 * MapStyleConfigRepository, per-zoom traffic layers) and drops the placeholders, producing
 * visibleStack. placeLayer reads only that expanded list, and concurrent calls are serialized by
 * @Synchronized.
 */
package app.map.layers2

import app.mapstyle.MapStyleConfigRepository
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerBelow
import app.logging.AppLogger
import segments.ZoomMappingProvider

class MapLayerStack(
    inputStackOrder: List<String>
) {

    /**
     * The input list exactly as passed, without any of the expansions applied in init.
     */
    val stackOrder: List<String>
    /**
     * Expanded order used for placement; index 0 is the topmost slot, because each layer is added
     * below an earlier entry.
     */
    private val visibleStack: ArrayList<String>

    init {
            val localStackOrder: ArrayList<String> = ArrayList(inputStackOrder)
            // Each indexOf runs on the list as already expanded, so positions stay right after
            // earlier insertions. Example: [a, user_current_location_layer, b] becomes [a,
            // mapbox-location-indicator-layer, user_current_location_layer, b].
            val currentLocationLayerIndex = localStackOrder.indexOf("user_current_location_layer")
            if (currentLocationLayerIndex != -1) {
                localStackOrder.add(currentLocationLayerIndex, "mapbox-location-indicator-layer")
            }
            val labelLayerIndex = localStackOrder.indexOf("street-label")
            if (labelLayerIndex != -1) {
                localStackOrder.addAll(labelLayerIndex, MapStyleConfigRepository.DEFAULT.findCurrentLayerNames("street-label"))
            }
            val dynamicLayerIndex = localStackOrder.indexOf("dynamic")
            if (dynamicLayerIndex != -1) {
                localStackOrder.addAll(dynamicLayerIndex, MapStyleConfigRepository.DEFAULT.findCurrentLayerNames("dynamic"))
            }
            val realtimeTrafficLayerIndex = localStackOrder.indexOf("built_in_realtime_traffic_layer")
            if (realtimeTrafficLayerIndex != -1) {
                // The set drops duplicate zoom levels; with no config, -1 is added, giving the id
                // built_in_realtime_traffic_layer-1.
                val zoomLevels: MutableSet<Int> = ZoomMappingProvider.instance.zoneMappings.keys.toMutableSet()
                zoomLevels.add(ZoomMappingProvider.instance.zoomMappingConfig?.othersStartZoomLevel ?: -1)
                zoomLevels.forEach {
                    // Every id is inserted at the same index, so each lands before the ones added
                    // earlier, reversing the set's iteration order.
                    localStackOrder.add(realtimeTrafficLayerIndex, "built_in_realtime_traffic_layer$it")
                }

            }
            // The four placeholder names only mark positions; removing them turns the example
            // above into [a, mapbox-location-indicator-layer, b].
            val noSpecialLayers = ArrayList<String>()
            for (layerId in localStackOrder) {
                if (layerId == "user_current_location_layer" || layerId == "built_in_realtime_traffic_layer" || layerId == "street-label" || layerId == "dynamic") {
                    continue
                }
                noSpecialLayers.add(layerId)
            }
            visibleStack = noSpecialLayers
            AppLogger.log(false, "mapLayers", "mapLayersLog", "passed stack = ${visibleStack}")
        this.stackOrder = inputStackOrder
    }


    @Synchronized
    fun placeLayer(target: MapboxMap?, layer: Layer) {
            // A null map makes the call a no-op.
            target ?: return
            // A placeholder shares the slot of its base layer, so traffic-placeHolder is looked up
            // as traffic.
            val layerIdToFind = if(layer.layerId.endsWith("-placeHolder")){
                layer.layerId.substringBeforeLast("-placeHolder")
            }else{
                layer.layerId
            }

            val desiredLayerIndex = visibleStack.indexOf(layerIdToFind)
            // Null when the map has no style; then no neighbour matches, and since every add goes
            // through style?, nothing is added.
            val currentMapStyleLayers = target.style?.styleLayers?.map { it.id }

            AppLogger.log(false, "mapLayers", "mapLayersLog", "L:: Attempting to place ${layer.layerId} currently mapbox have the following mapbox layers  $currentMapStyleLayers")

            // Index -1 (not listed) and 0 (topmost) both take the else branch and add the layer on
            // top.
            if (desiredLayerIndex > 0) {
                AppLogger.log(false, "mapLayers", "mapLayersLog", "L::we have found the layer(${layer.layerId}) in the passed stack will attempt to search for the nearest registered before it  ")

                // Entries above the target, nearest first: for visibleStack [a, b, c] and target
                // c, b is tried before a, and c goes below whichever one is already on the map.
                val switchedLayers = visibleStack.subList(0, desiredLayerIndex).reversed()

                AppLogger.log(false, "mapLayers", "mapLayersLog", "L::searching for ${layer.layerId} within the following set of elements $switchedLayers")

                //find the closest layer that is available right now
                var success: String? = null
                for (layerId in switchedLayers) {
                    if (currentMapStyleLayers?.contains(layerId) == true) {
                        success = layerId
                        break
                    }
                }
                // No earlier neighbour is on the map yet, so the layer goes on top.
                if (success == null) {
                    AppLogger.log(false, "mapLayers", "mapLayersLog", "L::we were unable to find any layer to put  ${layer.layerId} under it so we will put it in top")
                    target.style?.addLayer(layer)
                    return
                }

                AppLogger.log(false, "mapLayers", "mapLayersLog", "L:: we will be able to put  ${layer.layerId} under $success ")
                target.style?.addLayerBelow(
                    layer,
                    success
                )
            } else {
                AppLogger.log(false, "mapLayers", "mapLayersLog", "L:: the layer ${layer.layerId} is either not found or at first location within stackOrder (index = ${desiredLayerIndex})")
                target.style?.addLayer(layer)
            }

    }
}
