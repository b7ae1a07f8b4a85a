/*
 * Map screen for choosing where to park. getFragmentFactory configures the map: two parking legend
 * entries in a layer settings panel, points of interest, speed cameras and road blocks on, traffic
 * and long click off, and a starting view at the last known location. Once the map is ready, a
 * ParkingLayer overlay is added. Tapping one of its symbols records an analytics event and turns
 * the tapped item into selectedDestination, with its distance from the current location. The
 * bottom menu is then refreshed, and the search box opens ParkingDestinationSearchActivity.
 */
package com.zendanex.itraffic.parking.view.activities

import destinationmapping.LocatableMapper
import ui.LocationMapper
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.AnalyticsTracker
import app.databinding2.SearchBoxLayoutBinding
import app.databinding2.SheetContentBinding
import app.map.MapFragmentBuilder
import app.map.MapPayload
import app.map.ui.BaseMapFragment
import app.maplayers2.ParkingLayer
import app.navigation.utils.MapLanguages
import app.search3.DestinationSearchActivity
import app.util2.MapUtils
import com.zendanex.itraffic.R
import com.zendanex.itraffic.constants.MapLayerIds
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.itraffic.msgmaps.map.entities.MapSettingsDescriptor
import com.zendanex.itraffic.msgmaps.map.entities.MapSettingsLayerDescriptor
import app.user.model.DataChange
import com.zendanex.itraffic.search.ParkingDestinationSearchActivity
import com.zendanex.itraffic.ui.utils.SpacerInsets
import com.zendanex.itraffic.utils.NavigationUtils
import java.io.Serializable
import app.location.LocationHolder

class ParkingActivity : BaseMapFragment<SheetContentBinding>() {
    /**
     * This layout supplies the actionBar, footerLayout and divider bindings that later overrides
     * read.
     */
    public override fun getLayoutId(): Int = R.layout.sheet_content

    override fun getToolbarConfig(): SearchBoxLayoutBinding = getBinding().actionBar

    /**
     * Each call builds a new builder; the settings are only applied to the builder returned here.
     */
    override fun getFragmentFactory(): MapFragmentBuilder {
        val mapMode = MapMode.NORMAL

        val mapFragmentBuilder = MapFragmentBuilder(mapMode)

        // All three ids sit under one legend entry, so that entry controls the three layers
        // together.
        val parkingLayersIds = listOf("PARKING_LAYER_LOW_ID", "PARKING_LAYER_MEDIUM_ID", "PARKING_LAYER_HIGH_ID")
        val parkingLayerDescriptor = MapSettingsLayerDescriptor(
            101,
            parkingLayersIds,
            getString(R.string.legend_description_parking),
            null,
            R.drawable.legend_parking,
            true)
        // Offline parking is a separate legend entry with its own single layer id and icon.
        val parkingOfflineLayerDescriptor = MapSettingsLayerDescriptor(
            100,
            listOf("PARKING_LAYER_OFFLINE_ID"),
            getString(R.string.legend_description_parking_offline),
            null,
            R.drawable.legend_parking_offline,
            true)
        // List order sets the order of the two entries in the layers panel.
        val crossingSettingsDescriptor = MapSettingsDescriptor(
            listOf(parkingLayerDescriptor,parkingOfflineLayerDescriptor),
            false,
            getString(R.string.layers_title))
        with(mapFragmentBuilder) {
            mapSettingsButtonEnabled = true
            mapSettingsDescriptor = crossingSettingsDescriptor
            poisEnabled = true
            trafficEnabled = false
            speedCamerasEnabled = true
            roadBlocksEnabled = true
            setMapLanguage(MapLanguages.getCurrentLanguage())
            longClickEnabled = false
            setMyLocation(true, true)
            setClickOptions(false, false, false, false)


            // Zoom to the last known location if there is one
            initialZoom = LocationHolder.location?.let { location ->
                LocationMapper.toLatLng(location).let { coordinates ->
                    MapPayload.LatLngPayload(
                        coordinates,
                        14.5
                    )
                }
            } ?: MapPayload.LocationPayload(false)

            // Only bottom padding is set, using the pin offset dimension; toInt drops any
            // fractional pixel.
            setPadding(0, 0, 0, resources.getDimension(R.dimen.pin_offset).toInt())
            // Applies the shared layer ordering from MapLayerIds after the other settings.
            addLayersOrder(MapLayerIds.layerIds)
        }
        return mapFragmentBuilder
    }


    /**
     * The footer layout from the same binding serves as this screen's bottom area.
     */
    override fun getLayout(): ConstraintLayout {
        return getBinding().footerLayout
    }

    override fun getTitleResId(): Int {
        return R.string.go_to_parking
    }

    /**
     * Searches from this screen open the parking-specific search activity rather than the general
     * one.
     */
    override val nextActivityClass: Class<out DestinationSearchActivity>
        get() = ParkingDestinationSearchActivity::class.java

    /**
     * Route results are not used on this screen.
     */
    override fun onRoutesLoaded() {
        //nothing happens
    }

    /**
     * The overlay is added only once the map is ready, so parking symbols, and therefore parking
     * taps, exist only after this point.
     */
    override fun onMapReady() {
        overlays.add(ParkingLayer(supportFragmentManager,tag,5f))
    }

    override fun onSymbolSelected(
        layerId: String,
        item: Serializable?
    ) {
        // Taps on non-parking layers are ignored. The cast below assumes every parking-layer item
        // is a DataChange, the payload that ParkingLayer attaches, and throws otherwise.
        if (NavigationUtils.isParkingLayerId(layerId)) {
            item as DataChange
            AnalyticsTracker.trackParkingTap("map", item)
            // The distance is measured from LocationHolder.location at tap time, not from the
            // location used for the initial view.
            selectedDestination = LocatableMapper.fromParking(
                item,
                MapUtils.distanceToGeoPoint(
                    LocationHolder.location,
                    item.location
                )
            )
            // Called after selectedDestination is assigned, so the menu reflects the newly tapped
            // parking item.
            updateBottomMenu()
        }
    }

    override fun setupMenu() {
        // Applies spacer insets to the divider view in the sheet layout.
        SpacerInsets.applySpacerInsets(getBinding().divider)
    }
}
