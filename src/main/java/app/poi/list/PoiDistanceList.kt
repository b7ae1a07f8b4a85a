/*
 * Keeps the POI set as Destinations carrying their distance from the last known location, plus a
 * sorted copy in the static sortedPois. Bus events on a background thread rebuild the set from
 * PoiRepository or clear it. Every rebuild goes through setDataSet, which refreshes sortedPois
 * before handing the set to DataSetHolder.
 */
package app.poi.list

import app.cache.DataSetHolder
import app.misc.PoiRepository
import com.zendanex.itraffic.msgplaces.poi.entities.Poi
import com.zendanex.msgcommons.entity.Destination
import destinationmapping.LocatableMapper
import org.greenrobot.eventbus.EventBus
import app.location.LocationHolder
import app.util.AppUtils
import app.sync.EntityComparator
import app.util2.MapUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

class PoiDistanceList(
	loadedEvent: PoiDataLoaded,
	updatedEvent: PoiDataUpdated,
	changedEvent: PoiDataUpdated
) : DataSetHolder<Destination>(loadedEvent, updatedEvent, changedEvent) {
	
	@Synchronized
	override fun setDataSet(ret: Set<Destination>) {
		// The copy is sorted inside the lock, so sortedPois and the held set are replaced
		// together; entries the set merged as equal stay merged here.
		sortedPois = ArrayList(ret).also { Collections.sort(it, EntityComparator()) }
		super.setDataSet(ret)
	}
	
	fun reloadPois() {
		@Suppress("UNCHECKED_CAST")
		val pois = PoiRepository().all as List<Poi>
		val location = LocationHolder.location
		val ret = ArrayList<Destination>()
		pois.forEach { ret.add(LocatableMapper.fromPoi(it, MapUtils.distanceToGeoPoint(location, it.centerPoint), false)) }
		sortedPois = ret
		setDataSet(HashSet(ret))
	}
	
	@Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
	fun onPoiDataSourceAvailableEvent(poiDataSourceAvailableEvent: PoiDataSourceAvailableEvent) {
		reloadPois()
	}
	
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	fun onPoiUpdated(poiDataSourceUpdatedEvent: PoiDataSourceUpdatedEvent) {
		reloadPois()
	}
	
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	fun onPoiRemoved(poiDataSourceClearedEvent: PoiDataSourceClearedEvent) {
		data = HashSet()
		sortedPois = ArrayList()
		// Later subscribers no longer receive the loaded event for data that is gone.
		EventBus.getDefault().removeStickyEvent(loadedEvent)
		EventBus.getDefault().post(changedEvent)
		dataSetLoaded = false
	}
	
	companion object {
		val instance: PoiDistanceList = PoiDistanceList(
				PoiDataLoaded(),
				PoiDataUpdated(),
				PoiDataUpdated()
		)
		@JvmField
		var sortedPois: ArrayList<Destination> = ArrayList()
		
		/**
		 * This runs after sortedPois is initialised, so a reload from a sticky event cannot have
		 * its list reset to empty.
		 */
		init {
			AppUtils.registerBus(instance)
		}
	}
	
}
