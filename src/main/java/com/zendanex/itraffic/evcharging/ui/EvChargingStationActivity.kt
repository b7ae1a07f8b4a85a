/*
 * Shows a map of EV charging stations and turns a tapped station into the selected destination.
 * getFragmentFactory configures the map, and onMapReady adds the stations layer as an overlay.
 * onSymbolSelected handles symbols from that layer: it builds a destination that includes the
 * distance from the current location, then refreshes the bottom menu. The search box opens the
 * EV-specific destination search activity.
 */
package com.zendanex.itraffic.evcharging.ui

import androidx.constraintlayout.widget.ConstraintLayout
import app.map.ui.BaseMapFragment
import app.databinding2.NavigationBarBaseBinding
import app.databinding2.SearchBoxLayoutBinding
import com.zendanex.itraffic.R
import com.zendanex.itraffic.evcharging.entities.EvChargingStation
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.itraffic.search.EvStationsDestinationSearchActivity
import com.zendanex.itraffic.ui.utils.SpacerInsets
import com.zendanex.itraffic.utils.DestinationFactories
import com.zendanex.msgcommons.entity.GeoPoint
import app.navigation.utils.MapLanguages
import app.util2.MapUtils
import app.map.evcharging.EvChargingStationsLayer
import app.location.LocationHolder
import app.map.MapFragmentBuilder
import app.map.MapPayload
import app.search3.DestinationSearchActivity
import java.io.Serializable

class EvChargingStationActivity : BaseMapFragment<NavigationBarBaseBinding>() {

    public override fun onMapReady() {
        overlays.add(EvChargingStationsLayer(supportFragmentManager, tag))
    }

    override fun getLayoutId(): Int = R.layout.activity_ev_charging_station
    override fun getFragmentFactory() = MapFragmentBuilder(MapMode.NORMAL).apply {
        poisEnabled = true
        trafficEnabled = false
        speedCamerasEnabled = true
        roadBlocksEnabled = true
        setMapLanguage(MapLanguages.getCurrentLanguage())
        longClickEnabled = false
        setMyLocation(true, true)
        setClickOptions(false, false, false, false)
        initialZoom = MapPayload.LocationPayload(true)
        setDefaultPadding()
        // The stations layer id here is the same string checked in onSymbolSelected, so changing
        // one means changing the other.
        addLayersOrder(listOf("user_current_location_layer", "EV_CHARGING_STATIONS_LAYER_ID"))
    }

    override fun getLayout(): ConstraintLayout = getBinding().footerLayout
    override fun getTitleResId(): Int = R.string.ev_charging_title
    override val nextActivityClass: Class<out DestinationSearchActivity> = EvStationsDestinationSearchActivity::class.java
    override fun getToolbarConfig(): SearchBoxLayoutBinding = getBinding().lowerBar

    /**
     * Left empty, so loaded routes cause no change on this screen.
     */
    public override fun onRoutesLoaded() {
    }

    public override fun setupMenu() {
        SpacerInsets.applySpacerInsets(getBinding().dividerView)
    }

    override fun onSymbolSelected(symbolId: String, argument: Serializable?) {
        if (symbolId == "EV_CHARGING_STATIONS_LAYER_ID") {
            // The cast expects the stations layer to always pass an EvChargingStation; any other
            // argument, including null, throws here.
            val station = argument as EvChargingStation
            // The distance runs from the location currently held by LocationHolder to the
            // station's latitude and longitude.
            selectedDestination = DestinationFactories.factory
                .fromEvChargingStation(
                    station,
                    MapUtils.distanceToGeoPoint(LocationHolder.location, GeoPoint(station.latitude, station.longitude))
                )
            // Rebuilds the bottom menu so it shows the destination just selected.
            updateBottomMenu()
        }
    }

}
