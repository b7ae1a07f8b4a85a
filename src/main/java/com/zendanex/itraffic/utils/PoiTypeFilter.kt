/*
 * Filters the shared POI destination list down to entries whose Poi type is in poiTypeIds,
 * stopping early at a caller-given limit.
 */
package com.zendanex.itraffic.utils

import app.search4.OfflineSearchDataSource
import app.sync3.DestinationsStore
import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import com.zendanex.msgcommons.entity.Destination

class PoiTypeFilter(@JvmField val poiTypeIds: List<Int>) : OfflineSearchDataSource() {
    override fun loadResults(): List<Destination> {
        return DestinationsStore.instance.poiDestinations
    }

    override fun limitResults(limit: Int): List<Destination> {
        val result = mutableListOf<Destination>()
        for (item in loadResults()) {
            // The cast assumes every stored destination wraps a Poi, and any other type throws.
            if (poiTypeIds.contains((item.originalIdentifiable as Poi).poiTypeId)) {
                result.add(item)
            }
            if (result.size >= limit) {
                break
            }
        }
        return result
    }
}
