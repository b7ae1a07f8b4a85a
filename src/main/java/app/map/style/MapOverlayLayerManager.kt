/*
 * Keeps the map's line and symbol overlay renderers in two lists keyed by layer id, and creates,
 * updates, replaces or removes them. Each new renderer is announced through onLayerAdded, given a
 * placement stack from resolvePlacement, linked to the live map and then drawn once. After every
 * change the matching read-only snapshot is rebuilt, so readers can iterate it while the
 * synchronized mutators edit the backing list.
 */
package app.map.style

import app.map.layers2.MapLayerStack
import app.map.model.MapLineLayer
import app.map.model.MapSymbolLayer
import app.maplayers.MapLayerIds
import com.mapbox.maps.MapboxMap
import com.zendanex.itraffic.msgmaps.map.constants.MapLanguage
import java.lang.ref.WeakReference

class MapOverlayLayerManager(
    private val mapLanguage: MapLanguage,
    mapboxMap: MapboxMap,
    private val placementHelper: MapLayerStack,
    private val onLayerAdded: (MapOverlay) -> Unit,
) {
    /**
     * Held weakly so this manager does not keep the map alive; upsert and add calls do nothing
     * once it has been cleared.
     */
    private val mapboxMap: WeakReference<MapboxMap> = WeakReference(mapboxMap)

    val symbolLayerList = mutableListOf<SymbolLayerRenderer>()
    val lineLayerList = mutableListOf<MapLineRenderer>()

    /**
     * Each list change replaces these with fresh copies, so a caller holding an older copy keeps
     * seeing the old contents.
     */
    var lineLayersView: List<MapLineRenderer> = lineLayerList.toList()
    var symbolLayersView: List<SymbolLayerRenderer> = symbolLayerList.toList()

    @Synchronized
    fun upsertLineLayer(mapLineLayer: MapLineLayer) {
        val mapboxMap = mapboxMap.get() ?: return
        var overlay = findLineLayer(id = mapLineLayer.id)

        if (overlay == null) {
            overlay = MapLineRenderer(mapLineLayer = mapLineLayer)
            onLayerAdded(overlay)
            val placementHelper = resolvePlacement(overlay)
            overlay.map = mapboxMap
            overlay.listener = placementHelper
            // Only draw once, and only while the renderer is still enabled
            if (!overlay.isAdded && overlay.isEnabled) {
                overlay.isAdded = true
                overlay.updateSource()
            }
            lineLayerList.add(overlay)
            lineLayersView = lineLayerList.toList()
        } else {
            overlay.map = mapboxMap
            require(overlay.layerId == mapLineLayer.id) { "the new MapLineLayer passed to the method updateMapLineLayer id must be the same as the current one " }
            overlay.mapLineLayer = mapLineLayer
            overlay.updateSource()
        }
    }

    @Synchronized
    fun upsertSymbolLayer(mapSymbolLayer: MapSymbolLayer) {
        val mapboxMap = mapboxMap.get() ?: return
        var overlay = findSymbolLayer(id = mapSymbolLayer.layerId)

        if (overlay == null) {
            overlay = SymbolLayerRenderer(
                mapSymbolLayer = mapSymbolLayer,
                mapLanguage = mapLanguage,
            )
            // Unlike the line path, the renderer is listed before onLayerAdded runs, so the
            // callback can already find it with findSymbolLayer.
            symbolLayerList.add(overlay)
            symbolLayersView = symbolLayerList.toList()
            onLayerAdded(overlay)
            val placementHelper = resolvePlacement(overlay)
            if (!overlay.isAdded) {
                overlay.mapboxMap = mapboxMap
                overlay.listener = placementHelper
                overlay.isAdded = true
                overlay.refresh()
            }
        } else {
            // An existing renderer keeps its listener and placement; only the new layer data and
            // the current map are passed on.
            overlay.setMapSymbolLayerAndRefresh(
                updatedMapSymbolLayer = mapSymbolLayer,
                mapboxMap = mapboxMap,
            )
        }
    }

    @Synchronized
    fun addLineLayer(overlay: MapLineRenderer) {
        val mapboxMap = mapboxMap.get() ?: return
        val id = overlay.layerId
        // Any older renderer with the same id is taken out of the style and the list first, so
        // this call leaves one renderer per id. Calling the synchronized removeLineLayer from here
        // works because the monitor is reentrant.
        if (findLineLayer(id = id) != null) {
            removeLineLayer(id = id)
        }

        onLayerAdded(overlay)
        val placementHelper = resolvePlacement(overlay)
        overlay.map = mapboxMap
        overlay.listener = placementHelper
        if (!overlay.isAdded && overlay.isEnabled) {
            overlay.isAdded = true
            overlay.updateSource()
        }
        lineLayerList.add(overlay)
        lineLayersView = lineLayerList.toList()
    }

    fun findLineLayer(id: String): MapLineRenderer? {
        return lineLayerList.firstOrNull { it.layerId == id }
    }

    /**
     * With a null argument, this matches only a renderer whose layerId equals null.
     */
    fun findSymbolLayer(id: String?): SymbolLayerRenderer? {
        return symbolLayerList.firstOrNull { it.layerId == id }
    }

    // Built-in layers missing from the configured stack fall back to their own default stack.
    fun resolvePlacement(overlay: MapOverlay): MapLayerStack {
        val layerIds = placementHelper.stackOrder
        // For example, an overlay with id built_in_speed_camera_layer that is absent from
        // stackOrder gets a new MapLayerStack over DYNAMIC_LAYERS, and a new stack is built on
        // each such call. If the id is listed, the overlay shares the configured placementHelper.
        val placement = when {
            overlay.id == "built_in_realtime_traffic_layer" && !layerIds.contains("built_in_realtime_traffic_layer") -> MapLayerStack(MapLayerIds.STREET_LAYERS)
            overlay.id == "built_in_speed_camera_layer" && !layerIds.contains("built_in_speed_camera_layer") -> MapLayerStack(MapLayerIds.DYNAMIC_LAYERS)
            else -> placementHelper
        }
        return placement
    }

    @Synchronized
    fun removeLineLayer(id: String) {
        // Unknown ids are ignored. This needs no live map, so it still detaches renderers after
        // the map is collected. Each renderer is disabled and unlinked before it leaves the list.
        findLineLayer(id = id)?.let { mapLineRenderer ->
            mapLineRenderer.removeFromStyle()
            mapLineRenderer.isEnabled = false
            mapLineRenderer.map = null
            lineLayerList.remove(mapLineRenderer)
            lineLayersView = lineLayerList.toList()
        }
    }
}
