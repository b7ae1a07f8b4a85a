/*
 * Feeds a symbol layer with one destination per stadium summary in StadiumSummaries, each built
 * with its straight-line distance from the last known user location. Both stadium events arrive on
 * the main thread and call render, which redraws the layer when the data first becomes available
 * and again after each update. getSymbolKey and getLabel rely on each destination carrying the
 * StadiumInfo it was built from, and cast it back to read the icon and name.
 */
package overlays

import android.location.LocationManager
import androidx.fragment.app.FragmentManager
import app.location.LocationHolder
import app.maplayers2.SymbolLayerBase
import app.stadium.menu.StadiumsDataSourceAvailableEvent
import app.stadium.menu.StadiumsDataSourceUpdatedEvent
import app.stadium.model.MapPin
import app.stadium.model.StadiumInfo
import com.zendanex.itraffic.utils.DestinationFactories
import com.zendanex.itraffic.worldcup.data.EntityMappers
import com.zendanex.msgcommons.entity.Destination
import geo.LocationUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import stadium.StadiumSummaries

/**
 * The stadiums of the last sync as tappable symbols on a map fragment; a tap hands the stadium's
 * destination (carrying its StadiumInfo) to onClicked.
 */
class StadiumsLayerManager(
    fragmentManager: FragmentManager,
    mapFragmentId: String,
    clustered: Boolean,
    visible: Boolean,
    onClicked: (Destination) -> Any?
) : SymbolLayerBase(
    fragmentManager,
    mapFragmentId,
    "STADIUMS_LAYER_ID",
    clustered, visible, { onClicked(it) }
) {
    // Fixed ids; getLayerName repeats the id passed to the base constructor.
    override fun getLayerName() = "STADIUMS_LAYER_ID"
    override fun getSymbolLayerId() = "stadiums_layer"
    override fun getSourceId() = "stadiums_source_name"
    override fun getIdPrefix() = "STADIUM-IMG-"

    override fun getFeatures(): Collection<Destination> {
        // Read once, so every stadium in one pass is measured from the same location.
        val currentLocation = LocationHolder.location
        // With no summaries yet, the result is an empty list rather than null.
        return StadiumSummaries.getSummaries()?.map {
            val info = EntityMappers.stadiumInfoMapper.convert(it.info)
            // Wrapped as an Android Location so that distanceTo can give the distance in meters.
            val point = LocationUtils.createLocation(info.location.latitude, info.location.longitude, LocationManager.GPS_PROVIDER)
            // Meters, or -1 with no known user location.
            val distance = currentLocation?.let { current -> point.distanceTo(current).toInt() } ?: -1
            // toInt truncates toward zero, so 1234.9 m is passed as 1234.
            DestinationFactories.factory.fromStadiumInfo(info, distance)
        }.orEmpty()
    }

    // No extra pins: this layer draws only the symbols from getFeatures.
    override fun getOverlays(): Collection<MapPin> = emptyList()

    // Keyed by the stadium's icon URL; this is null when the info has none.
    override fun getSymbolKey(destination: Destination): String? =
        (destination.originalIdentifiable as StadiumInfo).iconUrl

    // A missing short name gives an empty label, not null.
    override fun getLabel(destination: Destination): String =
        (destination.originalIdentifiable as StadiumInfo).shortName.orEmpty()

    // Sticky, so an availability event posted before this subscriber registers is still delivered
    // to it.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onStadiumsDataSourceAvailableEvent(@Suppress("UNUSED_PARAMETER") event: StadiumsDataSourceAvailableEvent) {
        render()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStadiumsDataSourceUpdatedEvent(@Suppress("UNUSED_PARAMETER") event: StadiumsDataSourceUpdatedEvent) {
        render()
    }
}
