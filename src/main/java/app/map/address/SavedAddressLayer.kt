/*
 * Shows the saved address from SavedRenvaTixDataSource as one clickable symbol in its own map
 * layer. buildLayers reads the stored address on every call and turns it into a single MapSymbol
 * that carries a RenvaTix built from the same fields. The two EventBus handlers call the inherited
 * render() on the main thread when the source becomes available or is updated.
 */
package app.map.address

import com.zendanex.itraffic.R

import androidx.fragment.app.FragmentManager
import app.address.util.SavedRenvaTixDataSource
import app.address.util.SavedRenvaTixDataSourceAvailableEvent
import app.address.util.SavedRenvaTixDataSourceUpdatedEvent
import app.maplayers2.MapFragmentHolder
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapIconScale
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import app.map.model.MapSymbolTextStyle
import app.map.model.TimestampedValue
import com.zendanex.itraffic.msgmaps.map.entities.QmicMapSymbolAnchor
import org.greenrobot.eventbus.Subscribe
import locate.RenvaTix
import org.greenrobot.eventbus.ThreadMode

class SavedAddressLayer(fragmentHost: FragmentManager): MapFragmentHolder(fragmentHost, "TAG_MAP_FRAGMENT"){

    /**
     * Also used as the layerId of the built layer.
     */
    override fun getLayerName(): String = "SAVED_NATIONAL_ADDRESS_LAYER_ID"
    private val icon =
        MapIcon(LAYER_IMAGE_ID, R.drawable.ic_baseline_fmd_good_24_7, AnchorPosition.CenterAnchor())

    override fun buildLayers(): List<MapSymbolLayer> {
        // With no saved address the set is empty, yet one layer is still returned, just without
        // symbols.
        val newSymbols = SavedRenvaTixDataSource.getAddress()?.let {
            val address = it
            val location = address.location
            // Copies zone, street, building, unit and location into the value attached to the
            // symbol.
            val renvaTix = RenvaTix(
                zone = address.zone,
                street = address.street,
                building = address.building,
                unit = address.unit,
                location = location
            )


            val symbolStyle =
                MapSymbolTextStyle(color = "#FFFFFF", haloColor = "#0B94CF")


            val symbols = setOf(
                MapSymbol(
                    1,
                    997,
                    "",
                    "",
                    location.latitude,
                    location.longitude,
                    icon,
                    renvaTix,
                    symbolStyle
                )
            )
            symbols
        } ?: emptySet()

        return listOf(
            MapSymbolLayer(
                layerId = getLayerName(),
                listenForClicks = true,
                mapSymbols = newSymbols,
                anchor = QmicMapSymbolAnchor.BOTTOM,
                mapIconSizeScale = MapIconScale.InterpolatedIconScale(
                    stops = zoomStops,
                    base = iconScale
                )
            )
        )
    }


    /**
     * Sticky, so an availability event posted before this holder registered is still delivered
     * once it registers, not only later ones.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSavedRenvaTixDataSourceAvailableEvent(savedRenvaTixDataSourceAvailableEvent: SavedRenvaTixDataSourceAvailableEvent) {
        render()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSavedRenvaTixDataSourceUpdatedEvent(savedRenvaTixDataSourceUpdatedEvent: SavedRenvaTixDataSourceUpdatedEvent) {
        render()
    }

    companion object{
        private const val LAYER_IMAGE_ID = "SAVED_NATIONAL_ADDRESS_LAYER_IMAGE_ID"
        /**
         * Icon scale stops at zoom 8 (0.8) and zoom 18 (1.2), passed together with base 1.5 to the
         * layer's interpolated icon scale.
         */
        private val zoomStops = listOf<TimestampedValue>(
            TimestampedValue(8, 0.8),
            TimestampedValue(18, 1.2)
        )
        private const val iconScale = 1.5
    }
}
