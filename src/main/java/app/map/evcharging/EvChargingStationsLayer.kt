/*
 * Turns the station list held by EvChargingRepository into a single symbol layer and redraws it
 * whenever the event bus reports that station data became available or changed. buildLayers maps
 * each station to a MapSymbol at its coordinates, carrying the station itself as payload, and
 * reuses icons by image URL through imageEntries. Both subscribers call render on the main thread.
 */
package app.map.evcharging

import androidx.fragment.app.FragmentManager
import app.evcharging.EvChargingRepository
import app.evcharging.EvChargingStationList
import app.evcharging.EvChargingStationsDataSourceAvailableEvent
import app.evcharging.EvChargingStationsDataSourceUpdatedEvent
import app.maplayers2.MapFragmentHolder
import app.map.model.MapIcon
import app.map.model.AnchorPosition
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import com.zendanex.itraffic.msgmaps.map.entities.QmicMapSymbolAnchor
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EvChargingStationsLayer(
    fragmentManager: FragmentManager,
    mapFragmentId: String,
) : MapFragmentHolder(fragmentManager, mapFragmentId) {

    // Icons are shared between stations that use the same image URL
    private val imageEntries = linkedSetOf<MapIcon>()

    override fun getLayerName(): String {
        return LAYER_NAME
    }

    override fun buildLayers(): List<MapSymbolLayer> {
        // When no list has been loaded, symbols falls back to an empty set and one layer with no
        // symbols is still returned.
        val stationList = EvChargingRepository.stationListData.value
        val stations = stationList?.stations

        val symbols = stations?.map { station ->
            MapSymbol(
                id = station.id,
                null,
                nameEn = "",
                nameAr = "",
                latitude = station.latitude,
                longitude = station.longitude,
                image = imageEntries.firstOrNull { it.imageUrl == station.mapImageURL }
                    ?: MapIcon(
                        "EVCHARGINGSTATION-IMG-" + station.id,
                        null,
                        station.mapImageURL,
                        AnchorPosition.BottomAnchor(),
                    ).apply {
                        // Registering the new icon makes later stations with the same URL reuse
                        // it, so its id names the first such station. For example, stations 4 and
                        // 9 sharing a URL both get "EVCHARGINGSTATION-IMG-4". Entries persist
                        // across rebuilds.
                        imageEntries.add(this)
                    },
                payload = station,
            )
        }?.toHashSet() ?: hashSetOf()
        return listOf(
            MapSymbolLayer(
                layerId = LAYER_NAME,
                mapSymbols = symbols,
                anchor = QmicMapSymbolAnchor.BOTTOM,
                allowOverlap = true,
                listenForClicks = true,
            )
        )
    }

    /**
     * Being sticky, this also fires for an availability event posted before the layer registered.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvChargingStationsDataSourceAvailableEvent(
        evChargingStationsDataSourceAvailableEvent: EvChargingStationsDataSourceAvailableEvent,
    ) {
        render()
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvChargingStationsDataSourceUpdatedEvent(
        evChargingStationsDataSourceUpdatedEvent: EvChargingStationsDataSourceUpdatedEvent,
    ) {
        render()
    }

    companion object {
        /**
         * Serves both as the layer name and as the layer id.
         */
        const val LAYER_NAME = "EV_CHARGING_STATIONS_LAYER_ID"
    }
}
