package app.map.model

import com.zendanex.itraffic.msgmaps.map.entities.QmicMapSymbolAnchor
import java.io.Serializable

/**
 * A set of symbols drawn as one map layer. A zoom level of -1 means no limit.
 */
data class MapSymbolLayer @JvmOverloads constructor(
    val layerId: String,
    val mapSymbols: Set<MapSymbol>,
    val minZoomLevel: Float = -1f,
    val maxZoomLevel: Float = -1f,
    val allowOverlap: Boolean = false,
    val textStyle: MapSymbolTextStyle? = null,
    val mapIconSizeScale: MapIconScale? = null,
    val listenForClicks: Boolean = false,
    val iconsAreBottomPadded: Boolean = false,
    val anchor: QmicMapSymbolAnchor = QmicMapSymbolAnchor.CENTER,
    val textOffset: MapIconScale? = null,
) : Serializable
