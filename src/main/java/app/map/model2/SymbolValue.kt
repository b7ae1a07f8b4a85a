package app.map.model2

import com.zendanex.itraffic.msgmaps.map.constants.BuiltInMapSymbolsType
import java.io.Serializable

/** Posted when a built-in symbol (a map POI or a speed camera) is tapped: its payload and kind. */
data class SymbolValue(val payload: Serializable?, val type: BuiltInMapSymbolsType?)
