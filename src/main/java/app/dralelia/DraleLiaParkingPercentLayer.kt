/*
 * Draws a marker layer of the parking-type map pins from every summary in the index. It re-renders
 * when the data source becomes available or is updated.
 */
package app.dralelia

import androidx.fragment.app.FragmentManager
import com.zendanex.itraffic.worldcup.data.Type
import app.map.symbol.MarkerLayerBuilder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import selnotia.DraleLiaDataSourceAvailableEvent
import selnotia.DraleLiaDataSourceUpdatedEvent
import selnotia.DraleLiaSummaryIndex

class DraleLiaParkingPercentLayer(
	fragmentManager: FragmentManager,
	mapFragmentId: String
) : MarkerLayerBuilder(fragmentManager, mapFragmentId) {
	/**
	 * DraleLiaLayer passes this same string to SymbolLayerBase.
	 */
	override fun getLayerName() = "SPECIAL_POI_PARKING_PERCENT_LAYER_ID"
	override fun getLabelPrefix() = "SPECIAL-POI-PARKING-PERCENT-IMG-"

	/**
	 * A null summary list or a null pin list contributes nothing. For example, summaries with pins
	 * [PARKING, other] and null yield one feature.
	 */
	override fun getFeatures() = DraleLiaSummaryIndex.instance.summaries?.flatMap {
		it.mapPins?.filter { pin ->
			pin.type == Type.PARKING
		}.orEmpty()
	}.orEmpty()

	/**
	 * Because the event is sticky, a layer registered after the data arrived still renders at
	 * once.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun onDraleLiaDataSourceAvailableEvent(@Suppress("UNUSED_PARAMETER") draleLiaDataSourceAvailableEvent: DraleLiaDataSourceAvailableEvent) {
		render()
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onDraleLiaDataSourceUpdatedEvent(@Suppress("UNUSED_PARAMETER") draleLiaDataSourceUpdatedEvent: DraleLiaDataSourceUpdatedEvent) {
		render()
	}
}
