/*
 * Supplies POI destinations to search. Offline results come from the distance-sorted POI list,
 * narrowed to a set of type ids when a type is given. Online search delegates to the filter with
 * the POI search type. Merging returns the original list unchanged.
 */
package app.search4

import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import com.zendanex.itraffic.msgplaces.search.utils.search.`OnlineDestinationsSearchOperation$OnlineSearchType` as OnlineSearchType
import com.zendanex.msgcommons.entity.Destination
import repository.ImageRepository
import app.poi.list.PoiDistanceList
import app.poi2.PoiType

open class PoiDestinationSource(val typeId: Int?) : OnlineOfflineSearchDataSource() {
	override fun loadResults(): List<Destination> {
		return if (typeId == null) {
			PoiDistanceList.sortedPois
		} else {
			// The type id is expanded to its child type ids, so a category matches POIs of any
			// type within it.
			val childIds = getChildTypeIds(typeId)
			PoiDistanceList.sortedPois.filter {
				val poi = it.originalIdentifiable as Poi
				childIds.contains(poi.poiTypeId)
			}
		}
	}

	final override fun searchOnline(text: String): ArrayList<Destination>? {
		// A null filter makes this return null.
		return filter?.searchOnline(text, OnlineSearchType.POIS, typeId)
	}

	final override fun mergeResults(text: String, originalList: List<Destination>): List<Destination> {
		return originalList
	}

	companion object {
		// Returns the ids of the POI types under the given category, or the id itself if none belong to it
		@JvmStatic
		fun getChildTypeIds(typeId: Int): ArrayList<Int> {
			val list = ArrayList<Int>()
			var hasNoSubCategories = true
			// The scan stops at the first POI type whose categoryId equals typeId.
			for (categoryId: Int in ImageRepository.instance().poiTypes.map { it.categoryId }) {
				if (categoryId == typeId) {
					hasNoSubCategories = false
					break
				}
			}
			// For example, types (id 7, category 5) and (id 8, category 5) give [7, 8] for typeId
			// 5, while typeId 9 with no children gives [9].
			if (hasNoSubCategories) {
				// It's a category that has no sub-category
				list.add(typeId)
			} else {
				for (poiType: PoiType in ImageRepository.instance().poiTypes) {
					if (poiType.categoryId == typeId) {
						list.add(poiType.id)
					}
				}
			}
			return list
		}
	}
}
