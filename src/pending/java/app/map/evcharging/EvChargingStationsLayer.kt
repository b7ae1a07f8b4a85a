package app.map.evcharging

import Y1.v_2
import app.evcharging.EvChargingRepository
import app.evcharging.EvChargingStationList
import app.evcharging.EvChargingStationsDataSourceAvailableEvent
import app.evcharging.EvChargingStationsDataSourceUpdatedEvent
import app.maplayers2.MapFragmentHolder
import app.map.model.MapIcon
import app.map.model.MapIconSource
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import com.zendanex.itraffic.msgmaps.map.entities.QmicMapSymbolAnchor
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EvChargingStationsLayer(
    fragmentManager: v_2,
    mapFragmentId: String,
) : MapFragmentHolder(fragmentManager, mapFragmentId) {

    // Icons are shared between stations that use the same image URL
    private val imageEntries = linkedSetOf<MapIcon>()

    override fun getLayerName(): String {
        return LAYER_NAME
    }

    override fun buildLayers(): List<MapSymbolLayer> {
        // The list is null until stations are loaded. The layer is then still built, with an empty
        // symbol set.
        val stationList = EvChargingRepository.dataSource.a() as EvChargingStationList?
        val stations = stationList?.stations

        // Stations sharing an image URL reuse one icon. Its tag comes from the id of the first
        // station seen with that URL.
        val symbols = stations?.map { station ->
            MapSymbol(
                id = station.id,
                null,
                title = "",
                titleAr = "",
                lat = station.latitude,
                lon = station.longitude,
                icon = imageEntries.firstOrNull { it.imageUrl == station.mapImageURL }
                    ?: MapIcon(
                        entryTAG = com.pushwoosh.m_2.b(station.id, "EVCHARGINGSTATION-IMG-"),
                        null,
                        imageUrl = station.mapImageURL,
                        MapIconSource.Url(),
                    ).apply {
                        // Registering the icon here lets later stations with the same URL find it,
                        // both in this build and in later ones, because the set is never cleared.
                        imageEntries.add(this)
                    },
                data = station,
            )
        }?.toHashSet() ?: hashSetOf()
        return listOf(
            MapSymbolLayer(
                layerID = LAYER_NAME,
                elements = symbols,
                symbolAnchor = QmicMapSymbolAnchor.BOTTOM,
                touchRadius = 6f,
                allowOverlap = true,
                ignorePlacement = true,
                iconOffset = null,
            )
        )
    }

    /**
     * Sticky, so a layer that subscribes after the data became available still receives the last
     * event and renders at once.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvChargingStationsDataSourceAvailableEvent(
        evChargingStationsDataSourceAvailableEvent: EvChargingStationsDataSourceAvailableEvent,
    ) {
        render()
    }

    /**
     * Not sticky: only updates posted while this layer is subscribed trigger a redraw.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvChargingStationsDataSourceUpdatedEvent(
        evChargingStationsDataSourceUpdatedEvent: EvChargingStationsDataSourceUpdatedEvent,
    ) {
        render()
    }

    companion object {
        const val LAYER_NAME = "EV_CHARGING_STATIONS_LAYER_ID"
    }
}
