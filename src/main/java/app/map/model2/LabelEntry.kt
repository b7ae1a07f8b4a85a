package app.map.model2

import app.map.model.MapSymbol

/** Posted when a symbol of a custom layer is tapped: the symbol and its layer id. */
data class LabelEntry(val key: MapSymbol, val label: String)
