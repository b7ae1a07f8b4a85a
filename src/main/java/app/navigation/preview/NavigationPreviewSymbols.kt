/*
 * Places three icon layers for a navigation preview: a base icon and a destination marker stacked
 * on the destination point, and a source icon on the source point. Each call first removes all
 * three layers by id, then adds them in the order base, destination, source. All three layers show
 * from zoom 5 to 22, allow overlap and ignore clicks. A null mapLayers makes every call do
 * nothing.
 */
package app.navigation.preview

import com.zendanex.itraffic.R
import app.map.MapFragment
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import com.zendanex.itraffic.msgmaps.map.constants.BuiltInMapSymbolsType
import com.zendanex.msgcommons.entity.LatLng

class NavigationPreviewSymbols(val mapLayers: MapFragment?) {
    /**
     * Calling it again with new points replaces the old symbols, because the same three layer ids
     * are removed before anything is added.
     */
    fun drawPreviewSymbols(sourcePoint: LatLng, destinationPoint: LatLng) {
        // These ids must match the ids given to the layers below, or a previous layer would stay
        // on the map next to its replacement.
        mapLayers?.removeLayer("navigation_preview_symbol_destination_layer")
        mapLayers?.removeLayer("navigation_preview_symbol_destination_base_id")
        mapLayers?.removeLayer("navigation_preview_symbol_source_layer")

        val destinationIdBase = "navigation_preview_symbol_destination_base_id"
        // OffsetAnchor(26f, 25f) is shared by the base and source icons, while the destination
        // marker uses a centre anchor.
        val destinationIconBase = MapIcon(
            id = "navigation_preview_symbol_destination_image_base_id",
            resourceId = R.drawable.ic_nav2_dp_base,
            style = AnchorPosition.OffsetAnchor(26f, 25f)
        )
        // All three symbols use id 0 and the MAP_POI type, so they are told apart only by the
        // layer they sit in.
        val destinationSymbolBase = MapSymbol(
            0,
            BuiltInMapSymbolsType.MAP_POI.value,
            null,
            null,
            destinationPoint.latitude,
            destinationPoint.longitude,
            destinationIconBase,
            null
        )
        val destinationLayerBase = MapSymbolLayer(
            destinationIdBase,
            setOf(destinationSymbolBase),
            5f,
            22f,
            listenForClicks = false,
            allowOverlap = true
        )
        // The base layer is added before the destination marker's layer on the same point.
        mapLayers?.addSymbolLayer(destinationLayerBase)

        val destinationId = "navigation_preview_symbol_destination_layer"
        val destinationIcon = MapIcon(
            id = "navigation_preview_symbol_destination_image_id",
            resourceId = R.drawable.ic_nav2_preview_destination,
            style = AnchorPosition.CenterAnchor()
        )
        val destinationSymbol = MapSymbol(
            0,
            BuiltInMapSymbolsType.MAP_POI.value,
            null,
            null,
            destinationPoint.latitude,
            destinationPoint.longitude,
            destinationIcon,
            null
        )
        val destinationLayer = MapSymbolLayer(
            destinationId,
            setOf(destinationSymbol),
            5f,
            22f,
            listenForClicks = false,
            allowOverlap = true
        )
        mapLayers?.addSymbolLayer(destinationLayer)

        val sourceId = "navigation_preview_symbol_source_layer"
        // The source icon has its own image id and drawable but the same offset anchor as the
        // destination base.
        val sourceIcon = MapIcon(
            id = "navigation_preview_symbol_source_image_id",
            resourceId = R.drawable.ic_nav2_dp_source,
            style = AnchorPosition.OffsetAnchor(26f, 25f)
        )
        val sourceSymbol = MapSymbol(
            0,
            BuiltInMapSymbolsType.MAP_POI.value,
            null,
            null,
            sourcePoint.latitude,
            sourcePoint.longitude,
            sourceIcon,
            null
        )
        // Same zoom range and flags as the two destination layers.
        val sourceLayer = MapSymbolLayer(
            sourceId,
            setOf(sourceSymbol),
            5f,
            22f,
            listenForClicks = false,
            allowOverlap = true
        )
        mapLayers?.addSymbolLayer(sourceLayer)
    }
}
