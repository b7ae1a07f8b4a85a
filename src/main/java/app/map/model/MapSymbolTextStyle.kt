package app.map.model

import java.io.Serializable

/** Label colours of a map symbol, as colour strings such as "#4b7181". */
data class MapSymbolTextStyle(val color: String?, val haloColor: String?) : Serializable
