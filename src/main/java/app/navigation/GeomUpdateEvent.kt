/*
 * Data-class event with a point list, so equality compares the list contents.
 */
package app.navigation

import com.zendanex.msgcommons.entity.GeoPoint

data class GeomUpdateEvent(
    val geom: List<GeoPoint>
) {
    override fun toString() = "NavigationCurrentInstructionGeomUpdateEvent(geom=$geom)"
}
