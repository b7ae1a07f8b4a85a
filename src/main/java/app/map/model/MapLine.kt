package app.map.model

import com.zendanex.msgcommons.entity.LatLng
import java.io.Serializable

/**
 * Serialisable polyline of points with colour, width and opacity; with no equals override,
 * instances compare by identity.
 */
open class MapLine(val id: Int, val points: List<LatLng>, val color: Int, val width: Float, val opacity: Float) : Serializable {
    override fun toString(): String {
        return "MapLine(id=$id, points=$points, color=$color, width=$width, opacity=$opacity)"
    }
}
