package app.poi.list

import app.address.util.AddressUtils
import app.cache.DataSetHolder
import com.zendanex.itraffic.utils.DestinationLabels
import app.location.LocationHolder
import app.measurement.MeasurementValueSource
import app.util.AppUtils
import app.sync.EntityComparator
import app.util2.MapUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

class PoiDistanceList(
	poiSyncListProvider: Category,
	locationProvider: MeasurementValueSource,
	poiDistanceCalculator: AddressUtils
) : DataSetHolder(poiSyncListProvider, locationProvider, poiDistanceCalculator) {
	
	@Synchronized
	override fun setDataSet(ret: Set<DestinationLabels>) {
		// The sorted copy is built before super.setDataSet, so sortedPois already holds the new
		// POIs in EntityComparator order when the base class takes the set.
		sortedPois = ArrayList(ret).also { Collections.sort(it, EntityComparator()) }
		super.setDataSet(ret)
	}
	
	fun reloadPois() {
		val pois = ForceLaneInfoOffScreenEvent.instance.getPois()
		val location = LocationHolder.location
		val ret = ArrayList<DestinationLabels>()
		// Each POI is paired with its distance from the current location to its centre point.
		pois.forEach { ret.add(DestinationLabels.create(it, MapUtils.calculateDistance(location, it.centerPoint), false)) }
		sortedPois = ret
		// The HashSet drops duplicate entries, and setDataSet then replaces the unsorted
		// sortedPois with a sorted copy.
		setDataSet(HashSet(ret))
	}
	
	/**
	 * Sticky, so a data-source event posted before registration still triggers the first load.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
	fun onPoiDataSourceAvailableEvent(poiDataSourceAvailableEvent: ContributeDescriptorSource) {
		reloadPois()
	}
	
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	fun onPoiUpdated(poiDataSourceUpdatedEvent: LanesInfo) {
		reloadPois()
	}
	
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	fun onPoiRemoved(poiDataSourceClearedEvent: CyclingDescriptorSource) {
		data = HashSet()
		vh.c_2.b().n(loadedEvent)
		vh.c_2.b().g(changedEvent)
		// The holder reads as not loaded until the next reloadPois.
		dataSetLoaded = false
	}
	
	companion object {
		val instance: PoiDistanceList = PoiDistanceList(
				Category.getInstance(),
				MeasurementValueSource.getInstance(),
				AddressUtils.getInstance()
		)
		@JvmField
		var sortedPois: ArrayList<DestinationLabels> = ArrayList()
		
		/**
		 * Runs once, when the companion is first used, so the singleton is registered on the bus
		 * only once.
		 */
		init {
			AppUtils.registerBus(instance)
		}
	}
	
}
