/*
 * Draws the saved parking entry as one symbol layer on the map fragment tagged TAG_MAP_FRAGMENT.
 * Either EventBus event triggers render(). buildLayers reads the entry from the
 * SavedParkingDataSource singleton on each build, so each build uses the data source's value at
 * that moment. When nothing is saved, the layer list still has its single layer, only without
 * symbols.
 */
package app.map.layers3

import androidx.fragment.app.FragmentManager
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapIconScale
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import app.map.model.MapSymbolTextStyle
import app.map.model.TimestampedValue
import app.maplayers2.MapFragmentHolder
import app.parking.save.SavedParkingDataSource
import app.parking.save.SavedParkingDataSourceAvailableEvent
import app.parking.save.SavedParkingDataSourceUpdatedEvent
import com.zendanex.itraffic.msgmaps.map.entities.QmicMapSymbolAnchor
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SavedParkingLayer(fragmentManager: FragmentManager) : MapFragmentHolder(fragmentManager, "TAG_MAP_FRAGMENT") {
    /**
     * Same literal as the layerId used in buildLayers.
     */
    override fun getLayerName(): String = "SAVED_PARKING_LAYER_ID"

    private val parkingImage = MapIcon(
        id = "SAVED_PARKING_LAYER_IMAGE_ID",
        resourceId = 2131231443,
        style = AnchorPosition.CenterAnchor()
    )

    companion object {
        // Two stops handed to InterpolatedIconScale together with iconScale when the layer is
        // built.
        val iconSizeStops = listOf(
            TimestampedValue(8L, 0.65),
            TimestampedValue(18L, 1.2)
        )
        const val iconScale = 1.5
    }

    /**
     * sticky = true makes EventBus deliver the last posted availability event as soon as this
     * object registers, so a layer created after the data arrived still renders.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSavedStadiumParkingDataSourceAvailableEvent(savedParkingDataSourceAvailableEvent: SavedParkingDataSourceAvailableEvent) =
        render()


    /**
     * Not sticky, so only updates posted while this object is registered trigger a re-render.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSavedStadiumParkingDataSourceUpdatedEvent(savedParkingDataSourceUpdatedEvent: SavedParkingDataSourceUpdatedEvent) =
        render()

    override fun buildLayers(): List<MapSymbolLayer> {

        // Read fresh on every build rather than cached, so a render after an update picks up the
        // new value.
        val savedParking = SavedParkingDataSource.instance.getSavedParking()

        // A null saved entry gives an empty symbol set, yet the layer list below is still returned
        // with its one layer.
        val mapSymbols = if (savedParking == null) {
            emptySet()
        } else {
            // At most one symbol, with fixed id 1. The same name fills both nameEn and nameAr, and
            // the saved entry itself is the payload.
            setOf(
                MapSymbol(
                    id = 1,
                    type = 998,
                    nameEn = savedParking.name,
                    nameAr = savedParking.name,
                    latitude = savedParking.location.latitude,
                    longitude = savedParking.location.longitude,
                    image = parkingImage,
                    payload = savedParking,
                    textStyle = MapSymbolTextStyle(
                        color = "#0B94CF",
                        haloColor = "#FFFFFF"
                    )
                )
            )
        }

        return listOf(
            MapSymbolLayer(
                layerId = "SAVED_PARKING_LAYER_ID",
                mapSymbols = mapSymbols,
                allowOverlap = true,
                anchor = QmicMapSymbolAnchor.BOTTOM,
                mapIconSizeScale = MapIconScale.InterpolatedIconScale(iconSizeStops, iconScale)
            )
        )
    }
}
