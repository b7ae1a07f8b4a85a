/*
 * Supplies the map holder with two symbol layers built from the current home and work addresses.
 * Each of the four bus subscribers calls render, whichever address changed. Sticky available
 * events are delivered as soon as the holder registers, so an address loaded before the map
 * appears is still drawn. Update events are not sticky, so only changes posted while the holder is
 * registered trigger a render.
 */
package routes

import androidx.fragment.app.FragmentManager
import app.addresses.AlternateServices
import app.addresses.DefaultServices
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import app.maplayers2.MapFragmentHolder
import com.zendanex.itraffic.R
import com.zendanex.itraffic.homeworkaddress.entity.SavedHomeWorkAddress
import com.zendanex.itraffic.msgmaps.map.entities.QmicMapSymbolAnchor
import homework.HomeAddressDataSourceAvailableEvent
import homework.HomeAddressDataSourceUpdatedEvent
import homework.WorkAddressDataSourceAvailableEvent
import homework.WorkAddressDataSourceUpdatedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows the saved home and work addresses on the main map, one clickable symbol each, under
 * HOME_ADDRESS_LAYER_ID and WORK_ADDRESS_LAYER_ID. It re-renders when either address changes.
 */
class RouteLayerManager(fragmentManager: FragmentManager) : MapFragmentHolder(fragmentManager, "TAG_MAP_FRAGMENT") {

    /**
     * The holder is named by the home layer's id, while buildLayers supplies both layers.
     */
    override fun getLayerName(): String = "HOME_ADDRESS_LAYER_ID"

    /**
     * The home layer comes first, then the work layer, each read from its own address service at
     * build time.
     */
    override fun buildLayers(): List<MapSymbolLayer> = listOf(
        layerOf("HOME_ADDRESS_LAYER_ID", DefaultServices.DEFAULT.get(), R.drawable.ic_home_category),
        layerOf("WORK_ADDRESS_LAYER_ID", AlternateServices.ALTERNATE.get(), R.drawable.ic_work_address)
    )

    /** An unset address gives an empty layer, so a removed address disappears from the map. */
    private fun layerOf(layerId: String, address: SavedHomeWorkAddress?, iconRes: Int): MapSymbolLayer {
        // The icon id is derived from the layer id, for example "HOME_ADDRESS_LAYER_ID_IMAGE". The
        // address's name fills both text slots, and the address object itself rides along as the
        // symbol's payload.
        val symbols = address?.let {
            val icon = MapIcon(layerId + "_IMAGE", iconRes, AnchorPosition.CenterAnchor())
            setOf(MapSymbol(it.id, null, it.name, it.name, it.location.latitude, it.location.longitude, icon, it))
        } ?: emptySet()
        // Clicks are listened for, so a tapped symbol can be handled, and the symbol is anchored
        // at its bottom.
        return MapSymbolLayer(
            layerId = layerId,
            mapSymbols = symbols,
            listenForClicks = true,
            anchor = QmicMapSymbolAnchor.BOTTOM
        )
    }

    /**
     * Being sticky, this also fires on registration if an available event was posted earlier.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onHomeAddressAvailable(event: HomeAddressDataSourceAvailableEvent) = render()

    /**
     * Not sticky, so only changes made while registered are seen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeAddressUpdated(event: HomeAddressDataSourceUpdatedEvent) = render()

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onWorkAddressAvailable(event: WorkAddressDataSourceAvailableEvent) = render()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkAddressUpdated(event: WorkAddressDataSourceUpdatedEvent) = render()
}
