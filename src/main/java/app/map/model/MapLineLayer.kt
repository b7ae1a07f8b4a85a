/*
 * Serialisable group of lines shown between two zoom levels, with a flag for click handling,
 * compared by value.
 */
package app.map.model

import java.io.Serializable

class MapLineLayer(val id: String, val lines: List<MapLine>, val minZoomLevel: Float, val maxZoomLevel: Float, val listenForClicks: Boolean) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapLineLayer) return false
        if (id != other.id) return false
        // List equality calls MapLine.equals, which MapLine leaves as identity, so layers built
        // from separate but identical lines are not equal.
        if (lines != other.lines) return false
        // compareTo makes NaN equal NaN and tells 0.0 from -0.0, which matches Float.hashCode
        // below.
        if (minZoomLevel.compareTo(other.minZoomLevel) != 0) return false
        if (maxZoomLevel.compareTo(other.maxZoomLevel) != 0) return false
        if (listenForClicks != other.listenForClicks) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + lines.hashCode()
        result = 31 * result + minZoomLevel.hashCode()
        result = 31 * result + maxZoomLevel.hashCode()
        result = 31 * result + (if (listenForClicks) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "MapLineLayer(id=$id, lines=$lines, minZoomLevel=$minZoomLevel, maxZoomLevel=$maxZoomLevel, listenForClicks=$listenForClicks)"
    }
}
