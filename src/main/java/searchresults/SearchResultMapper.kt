package searchresults

import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import com.zendanex.itraffic.msgplaces.search.fuzzy.beans.FuzzySearchResult
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.GeoPoint

/**
 * Turns online search hits into destinations. A hit whose determiner is [poiType] becomes a POI
 * destination wrapping its Poi; any other kind stays UNKNOWN. Hits without a location are dropped.
 */
object SearchResultMapper {
    /** The determiner (and search type) of a POI. */
    @JvmField
    val poiType = 4

    @JvmStatic
    fun toDestinations(results: List<FuzzySearchResult>): ArrayList<Destination> {
        val destinations = ArrayList<Destination>()
        for (result in results) {
            val location = result.location ?: continue
            val point = GeoPoint(location.latitude, location.longitude)
            val name = result.name ?: result.nameWithContainer ?: ""
            // A missing distance is unknown (-1), as elsewhere for destinations.
            val distance = result.distanceInKm?.let { (it * 1000).toInt() } ?: -1
            val id = result.itemId ?: -1
            if (result.determinerId == poiType) {
                val poi = Poi(id, result.poiSubCategoryId ?: 0, point, result.contact, name, name,
                    result.container, result.container)
                destinations.add(Destination(id, DestinationType.POI, distance, point, name, name, true, poi))
            } else {
                destinations.add(Destination(id, DestinationType.UNKNOWN, distance, point, name, name, true, null))
            }
        }
        return destinations
    }
}
