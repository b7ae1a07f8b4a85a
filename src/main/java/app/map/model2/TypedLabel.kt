package app.map.model2

import app.map.model.MapLine

/** Posted when a line (or a changed road) is tapped: the line and its layer id. */
data class TypedLabel(val key: MapLine, val label: String)
