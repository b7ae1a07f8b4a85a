/*
 * A stadium map pin that works as a DestinationInfo by returning surId as its id. isNavigable says
 * whether it can be routed to, and it carries a parent POI id and an optional reference POI id.
 */
package app.stadium.model

import destination.DestinationInfo
import com.zendanex.itraffic.worldcup.data.Type

data class MapPin(
    val surId: Int,
    val type: Type,
    val rawType: String?,
    val categoryName: String?,
    val location: Coordinate,
    val refPoiId: Int?,
    val description: String?,
    val parentPoiId: Int,
    val isNavigable: Boolean
): DestinationInfo, java.io.Serializable {
    override val id: Int
        get() = surId
}
