/*
 * Builds a symbol layer of special POIs from the shared summary index. Each summary that passes a
 * category filter is wrapped in a Destination that carries its distance from the last known device
 * location. Symbols are keyed by icon URL and labelled by short name, and each summary's map pins
 * can optionally be drawn as area overlays. EventBus events drive redraws. The sticky availability
 * event also adds overlays to the source, while the update event only re-renders.
 */
package app.dralelia

import android.location.LocationManager
import androidx.fragment.app.FragmentManager
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import com.zendanex.msgcommons.entity.GeoPoint
import geo.LocationUtils
import app.maplayers2.SymbolLayerBase
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import dralelia.DraleLiaSummary
import selnotia.DraleLiaDataSourceAvailableEvent
import selnotia.DraleLiaDataSourceUpdatedEvent
import selnotia.DraleLiaSummaryIndex
import app.location.LocationHolder

class DraleLiaLayer(
	fragmentManager: FragmentManager,
	mapFragmentId: String,
	val categoryId: Int?,
	clustered: Boolean,
	visible: Boolean,
	val withAreas: Boolean,
	onClicked: (Destination) -> Unit
) : SymbolLayerBase(
	fragmentManager,
	mapFragmentId,
	"SPECIAL_POI_PARKING_PERCENT_LAYER_ID",
	clustered, visible, onClicked
) {
	override fun getLayerName() = "SPECIAL_POI_LAYER_ID"
	override fun getSymbolLayerId() = "special_poi_misc_layer"
	override fun getSourceId() = "special_poi_misc_source_name"

	override fun getFeatures(): Collection<Destination> {
		// If the index has no summaries yet, orEmpty turns the null result into an empty
		// collection.
		return DraleLiaSummaryIndex.instance.summaries?.filter {
			// With no category, only items flagged for the main map are kept; with a category,
			// typeId must match it exactly.
			if (categoryId == null) {
				it.info.shouldShowOnMainMap
			} else {
				it.info.typeId == categoryId
			}
		}?.map {
			val coordinates = it.info.location
			val location = GeoPoint(coordinates.latitude, coordinates.longitude)
			val currentLocation = LocationHolder.location
			val pointLocation = LocationUtils.createLocation(location.latitude, location.longitude, LocationManager.GPS_PROVIDER)
			// Location.distanceTo gives metres, which are truncated to Int. The value is null when
			// no current location is known, and the Destination then stores -1.
			val distance = currentLocation?.let { current -> pointLocation.distanceTo(current).toInt() }
			val pointCoordinates = it.info.location
			// The summary itself is passed as the original object, which is what getSymbolKey and
			// getLabel cast back to.
			Destination(
				it.info.id,
				DestinationType.SPECIAL_POI,
				distance ?: -1,
				GeoPoint(pointCoordinates.latitude, pointCoordinates.longitude),
				it.info.name,
				it.info.name,
				false,
				it
			)
		}.orEmpty()
	}

	override fun getIdPrefix() = "SPECIAL-POI-IMG-"

	override fun getSymbolKey(destination: Destination): String? {
		// Every feature built in getFeatures wraps a DraleLiaSummary, so this cast holds for
		// those features.
		val item = destination.originalIdentifiable as DraleLiaSummary
		return item.info.iconUrl
	}

	/**
	 * When withAreas is set, the overlays are the map pins of every summary, whatever their type.
	 */
	override fun getOverlays() = if (withAreas) {
		DraleLiaSummaryIndex.instance.summaries?.flatMap {
			it.mapPins.orEmpty()
		}?.toList().orEmpty()
	} else {
		emptyList()
	}

	override fun getLabel(destination: Destination): String {
		val item = destination.originalIdentifiable as DraleLiaSummary
		return item.info.shortName.orEmpty()
	}

	/**
	 * Because the event is sticky, the subscriber gets the last availability event when it
	 * registers, so data that arrived earlier still renders.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	fun onDraleLiaDataSourceAvailableEvent(@Suppress("UNUSED_PARAMETER") draleLiaDataSourceAvailableEvent: DraleLiaDataSourceAvailableEvent) {
		render()
		// Overlays are added only on availability; update events re-render the symbols but do not
		// add them again.
		source.addFeatures(getOverlays())
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onDraleLiaDataSourceUpdatedEvent(@Suppress("UNUSED_PARAMETER") draleLiaDataSourceUpdatedEvent: DraleLiaDataSourceUpdatedEvent) {
		render()
	}
}
