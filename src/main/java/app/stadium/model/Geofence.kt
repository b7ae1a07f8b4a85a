/*
 * Ties a POI id and type to a list of boundary coordinates, and is Serializable.
 */
package app.stadium.model

import com.zendanex.itraffic.worldcup.data.PoiType
import java.io.Serializable

data class Geofence(
    val poiId: Int,
    val type: PoiType,
    val edges: List<Coordinate>
): Serializable
