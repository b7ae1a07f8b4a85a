/*
 * Pairs a layer's original name with its current names and attribute renamings.
 */
package app.mapstyle

data class MapStyleConfig(
    val originalLayerName: String,
    val currentLayerNames: List<String>,
    val attributes: List<MapStyleConfigAttribute>
)
