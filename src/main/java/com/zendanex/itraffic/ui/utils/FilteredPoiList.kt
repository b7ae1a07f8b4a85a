package com.zendanex.itraffic.ui.utils

import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import com.zendanex.msgcommons.entity.Destination
import app.sync3.DestinationsStore
import app.poi.list.PoiDistanceList
import app.search4.PoiDestinationSource

/**
 * A source that filters POI items based on the selected category.
 *
 * If no [typeId] is provided, the sorted list of POIs is returned.
 * Otherwise, the list is filtered to include only POIs belonging to child categories
 * of the selected type, as defined by [PoiDestinationSource.getChildTypeIds].
 *
 * @param typeId Optional POI category filter.
 */
public class FilteredPoiList(typeId: Int?) :
    PoiDestinationSource(typeId) {

  /**
   * Fetches the list of POIs, optionally filtered by [typeId].
   *
   */
    override fun loadResults(): List<Destination> {
        // With no typeId, the distance-sorted list is returned unfiltered.
        val currentTypeId = typeId
            ?: return PoiDistanceList.sortedPois

        val childTypeIds = PoiDestinationSource.getChildTypeIds(currentTypeId)

        // Every entry's originalIdentifiable must be a Poi, or the cast throws. The result keeps
        // DestinationsStore order, not distance order, and only types returned by getChildTypeIds
        // match.
        return DestinationsStore.instance.poiDestinations
            .filter { destination -> (destination.originalIdentifiable as Poi).poiTypeId in childTypeIds }
    }
}
