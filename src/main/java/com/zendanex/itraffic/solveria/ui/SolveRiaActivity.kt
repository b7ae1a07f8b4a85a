/*
 * Shows a metro-styled map with points of interest, traffic, cameras and road blocks turned off,
 * then draws stations onto it and lists nearby station gates in a bottom list. Stations reach the
 * map through tryLoadStations, which needs both a loaded map and the SolveRiaAvailableEvent; it is
 * called from onRoutesLoaded and onSolveRiaAvailable, so whichever arrives second performs the
 * load. The nearby list needs a location as well: if none is known yet, waitingForLocation defers
 * it until locationReceived. Selecting a station from the list, a map symbol or a rendered-feature
 * query sets selectedDestination, and updateBottomMenu then switches to the detail layout.
 */
package com.zendanex.itraffic.solveria.ui

import android.location.Location
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import org.greenrobot.eventbus.Subscribe
import app.callbacks.FeatureQueryCallback
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.gestures.GesturesUtils
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.zendanex.itraffic.R
import com.zendanex.itraffic.constants.LocationConstants
import com.zendanex.itraffic.solveria.entities.MetroStationContainer
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.itraffic.search.MetroDestinationSearchActivity
import com.zendanex.itraffic.ui.utils.SpacerInsets
import com.zendanex.itraffic.utils.DestinationFactories
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.entity.LatLng
import app.databinding2.ActivityMapRecyclerBinding
import app.databinding2.SearchBoxLayoutBinding
import ui.picker.SpaceItemDecoration
import destinationmapping.LocatableMapper
import app.search3.DestinationSearchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.map.MapFragment
import app.util2.MapUtils
import app.util.AppUtils
import app.navigation.utils.MapLanguages
import app.location.LocationHolder
import app.location.events.LocationEvent
import app.map.MapFragmentBuilder
import app.map.MapPayload
import app.map.ui.BaseMapFragment
import app.map.model2.LabelEntry
import app.solveria.map.AddMapClickListenerTask
import app.solveria.map.addSolveRiaGeoJsonToMap
import app.solveria.map.MetroStationAdapter
import app.solveria.map.MetroStationSelectedHandler
import app.solveria.map.MetroParkingPercentLayer
import solveria.SolveRiaAvailableEvent
import solveria.SolveRiaDataSource
import solveria.SolveRiaUpdatedEvent
import solveria.getDistanceSortedStationGates
import app.user.model.DataChange
import org.greenrobot.eventbus.ThreadMode
import app.map.model.MapSymbol
import java.io.Serializable

/**
 * Acts as its own map click listener. The listener is added once the style exists, swapped in
 * onStart, and removed in onStop and onDestroy.
 */
class SolveRiaActivity : BaseMapFragment<ActivityMapRecyclerBinding>(),
    OnMapClickListener {

    /**
     * Assigned only inside the requestNearbyStations callback, so reading it before the first
     * result arrives throws UninitializedPropertyAccessException.
     */
    private lateinit var nearbyStations: List<MetroStationContainer>
    /**
     * Becomes true on the first load and is never reset, so stations are added to the map at most
     * once per instance, even after onSolveRiaUpdated.
     */
    private var stationsQueried = false
    /**
     * Guards onSolveRiaAvailable against a repeated sticky delivery, and is a precondition for
     * tryLoadStations.
     */
    private var stationsAvailable = false
    /**
     * Set when data arrives before any location; locationReceived consumes exactly one location
     * and clears it.
     */
    private var waitingForLocation = false

    override fun getLayoutId(): Int {
        return R.layout.activity_map_recycler
    }

    override fun onMapReady() {
        // Adds the parking-percent overlay, whose symbols are handled in onSymbolSelected.
        overlays.add(MetroParkingPercentLayer(supportFragmentManager, tag))
    }

    override fun getFragmentFactory(): MapFragmentBuilder {
        return MapFragmentBuilder(MapMode.NORMAL).apply {
            poisEnabled = false
            trafficEnabled = false

            speedCamerasEnabled = false
            roadBlocksEnabled = false

            setMapLanguage(MapLanguages.getCurrentLanguage())

            longClickEnabled = false
            setMyLocation(true, true)

            hideLogo = true

            customStyleUrl = "metro"

            setClickOptions(false, false, false, false)

            initialZoom = MapPayload.LatLngPayload(
                LocationConstants.defaultLocation,
                11.3
            )
            // The 114 dp bottom padding matches the list-mode padding that refreshBottomMenu
            // applies.
            setPadding(0, 0, 0, AppUtils.dpToPx(this@SolveRiaActivity, 114F).toInt())
        }
    }

    override fun onMapClick(point: Point): Boolean {

        val mapFragment = getMapFragment() ?: return false
        val mapboxMap = mapFragment.mapboxMap ?: return false
        // The rendered-feature query works in screen pixels, so the geographic click point is
        // converted first.
        val screenCoordinate = mapboxMap.pixelForCoordinate(point)

        // ids of all style layers
        val style = mapboxMap.getStyle()
        // When the style is null, filteredIds is also null, so no metro-layer filter is passed to
        // the query.
        val layerIdList = style?.styleLayers?.map { it.id }

        // filter only the one we need
        val filteredIds = layerIdList?.filter {
            // The substring match is case-sensitive, so layers whose ids hold "metro-stations" in
            // another case are skipped.
            it.contains("metro-stations", false)
        }
        val options = RenderedQueryOptions(filteredIds, null)

        val queryFeaturesCallback: FeatureQueryCallback = FeatureQueryCallback(this)
        // The result is delivered asynchronously to FeatureQueryCallback, not returned here.
        mapboxMap.queryRenderedFeatures(RenderedQueryGeometry(screenCoordinate), options, queryFeaturesCallback)

        // Returning false leaves the click unconsumed, so other map click listeners still receive
        // it.
        return false
    }

    override val nextActivityClass: Class<out DestinationSearchActivity>
        get() = MetroDestinationSearchActivity::class.java

    /**
     * Synchronized because it reads and changes the same loading flags as the event handlers.
     */
    @Synchronized
    override fun onRoutesLoaded() {

        val mapFragment = getMapFragment()

        val mapboxMap: MapboxMap? = if (mapFragment != null) {
            mapFragment.mapboxMap
        } else {
            null
        }

        val style: Style? = mapboxMap?.getStyle()

        if (style == null) {
            // style not loaded yet, try again later
            val handler = Handler(Looper.getMainLooper())
            // Retries after one second on the main thread through AddMapClickListenerTask, until
            // the style has loaded.
            handler.postDelayed(AddMapClickListenerTask(this, mapFragment), 1000)
        } else {
            if (mapFragment != null) {
                // Only added once a style exists, so clicks are never queried against an unloaded
                // style.
                mapFragment.mapboxMap?.let { GesturesUtils.addOnMapClickListener(it, this) }
            }
            tryLoadStations()
        }
    }

    /**
     * Every guard must pass. Missing map or data simply returns, and a later call from the other
     * trigger completes the load.
     */
    fun tryLoadStations() {

        if (!mapLoaded) {
            return
        }

        if (!stationsAvailable) {
            return
        }

        if (!stationsQueried) {
            stationsQueried = true

            // The data source object itself is passed as the marker holder, with the filtered list
            // next to it.
            val stationMarkers = SolveRiaDataSource

            val stations = SolveRiaDataSource.data

            if (stations != null) {
                // only stations without a parking id
                val solveRia = stations.filter { station -> station.parkingId == null }

                // Runs on the IO dispatcher; the Deferred result is never awaited.
                CoroutineScope(Dispatchers.IO).async {
                    addSolveRiaGeoJsonToMap(stationMarkers, solveRia.toMutableList(), this@SolveRiaActivity)
                }
            }
        }
    }

    override fun onSymbolSelected(id: String, payload: Serializable?) {
        // Only symbols from the parking-percent overlay are handled here; other ids leave
        // selectedDestination unchanged.
        if (id == "METRO_PARKING_PERCENT_LAYER_ID") {
            if (payload != null) {
                // The payload must be a DataChange, otherwise the cast throws ClassCastException.
                val dataChange = payload as DataChange
                val selectedLocation = dataChange.location
                // The distance is measured from the last location held in LocationHolder.
                val distance = MapUtils.distanceToGeoPoint(LocationHolder.location, selectedLocation)
                selectedDestination =
                    LocatableMapper.fromDataChange(dataChange, distance)
            }
        }
    }

    override fun setupMenu() {
        SpacerInsets.applySpacerInsets(getBinding().divider)
        getBinding().titleView.setText(R.string.showcase_gatewaysubtitle)
    }

    /**
     * List mode uses 114 dp of map padding and shows the station list and its title.
     */
    override fun refreshBottomMenu() {
        super.refreshBottomMenu()
        val mapFragment = getMapFragment()
        if (mapFragment != null) {
            MapFragment.applyPadding(mapFragment,
                0, 0, 0, AppUtils.dpToPx(this, 114F)
                    .toInt()
            )
        }
        getBinding().recyclerView.visibility = View.VISIBLE
        getBinding().titleView.visibility = View.VISIBLE
    }

    /**
     * Detail mode uses a larger 210 dp padding and hides the list, leaving room for the selected
     * destination.
     */
    override fun updateBottomMenu() {
        super.updateBottomMenu()
        val mapFragment = getMapFragment()
        if (mapFragment != null) {
            MapFragment.applyPadding(mapFragment,
                0, 0, 0, AppUtils.dpToPx(this, 210F)
                    .toInt()
            )
        }
        getBinding().recyclerView.visibility = View.GONE
        getBinding().titleView.visibility = View.GONE
    }

    public override fun getTitleResId(): Int {
        return R.string.showcase_solveria
    }

    override fun getLayout(): ConstraintLayout {
        return getBinding().rootLayout
    }

    override fun getToolbarConfig(): SearchBoxLayoutBinding {
        return getBinding().actionBarBinding
    }

    fun onStationSelected(metroStation: MetroStationContainer) {
        val station = metroStation.station
        // The distance is truncated to a whole number, so 842.9 becomes 842.
        selectedDestination = DestinationFactories.factory.fromMetroStation(station, metroStation.distance.toInt())
        val mapFragment = getMapFragment()
        if (mapFragment != null) {
            // The station name serves as both the title and the snippet of the marker.
            mapFragment.addMarker(
                LatLng(
                    metroStation.station.latitude,
                    metroStation.station.longitude
                ), metroStation.station.name, metroStation.station.name, null
            )
        }
        updateBottomMenu()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Synchronized
    fun locationReceived(locationEvent: LocationEvent) {
        if (waitingForLocation) {
            waitingForLocation = false
            // The event location must be non-null here, or the !! throws.
            requestNearbyStations(locationEvent.location!!)
        }
    }

    private fun requestNearbyStations(location: Location) {
        CoroutineScope(Dispatchers.IO).async {
            // Each result replaces nearbyStations and installs a new adapter, so the list shows
            // only the latest query.
            getDistanceSortedStationGates(location) { solveRia ->
                nearbyStations = solveRia

                val recyclerView = getBinding().recyclerView

                // Checking the decoration count keeps repeated results from stacking spacing: 16
                // dp stays 16 dp instead of becoming 32.
                if (recyclerView.itemDecorationCount == 0) {
                    // need to add this decorator only once
                    val spacing = AppUtils.dpToPx(this@SolveRiaActivity, 16F).toInt()
                    val spaceItemDecoration = SpaceItemDecoration(spacing)
                    recyclerView.addItemDecoration(spaceItemDecoration)
                }

                // The handler calls back into onStationSelected-style selection for this activity.
                val handler = MetroStationSelectedHandler(this@SolveRiaActivity)
                val adapter = MetroStationAdapter(nearbyStations, handler)
                getBinding().recyclerView.setAdapter(adapter)
            }
        }
    }

    /**
     * A sticky subscription receives the last posted event as soon as it registers, which can
     * trigger this after the data was already published.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Synchronized
    fun onSolveRiaAvailable(solveRiaAvailableEvent: SolveRiaAvailableEvent) {
        if (stationsAvailable) {
            return
        }

        stationsAvailable = true

        // Attempted before the location check, because drawing the map stations does not depend on
        // the user's location.
        tryLoadStations()

        val location = LocationHolder.location
        if (location == null) {
            waitingForLocation = true
        }

        if (location != null) {
            requestNearbyStations(location)
        }
    }

    /**
     * Unlike onSolveRiaAvailable, every update refetches nearby stations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSolveRiaUpdated(solveRiaUpdatedEvent: SolveRiaUpdatedEvent) {
        // Only the nearby list is refreshed; the map markers stay as they are because
        // stationsQueried is already true.
        val location = LocationHolder.location
        if (location == null) {
            waitingForLocation = true
        }

        if (location != null) {
            requestNearbyStations(location)
        }
    }

    override fun onMapSymbolSelectedEvent(mapSymbolSelectedEvent: LabelEntry) {
        val mapSymbol: MapSymbol = mapSymbolSelectedEvent.key
        val payload = mapSymbol.payload

        if (payload == null) {
            val stations = SolveRiaDataSource.data
            // get selected station from id
            val currentStation = stations.firstOrNull { it.poiId == mapSymbol.id }
            if (currentStation == null) {
                // An unknown id returns before updateBottomMenu, so the menu stays in its current
                // mode.
                return
            }
            val selectedLocation = GeoPoint(currentStation.latitude, currentStation.longitude)
            val distance = MapUtils.distanceToGeoPoint(LocationHolder.location, selectedLocation)

            selectedDestination = DestinationFactories.factory.fromMetroStation(currentStation, distance.toInt())
        } else {
            // The symbol label is passed as the id that onSymbolSelected compares.
            onSymbolSelected(mapSymbolSelectedEvent.label, payload)
        }

        updateBottomMenu()
    }

    override fun onStart() {
        super.onStart()

        val mapFragment = getMapFragment()
        if (mapLoaded && mapFragment != null) {
            // Removing the listener before adding it keeps a restarted screen from receiving every
            // click twice.
            mapFragment.mapboxMap?.let { GesturesUtils.removeOnMapClickListener(it, this) }
            mapFragment.mapboxMap?.let { GesturesUtils.addOnMapClickListener(it, this) }
        }
    }

    override fun onStop() {

        val mapFragment = getMapFragment()
        if (mapLoaded && mapFragment != null) {
            // Removed before super.onStop so no click is handled while the screen is stopped.
            mapFragment.mapboxMap?.let { GesturesUtils.removeOnMapClickListener(it, this) }
        }

        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()

        getMapFragment()?.mapboxMap?.let { GesturesUtils.removeOnMapClickListener(it, this) }

        val mapFragment = getMapFragment()
        if (mapFragment != null) {
            val mapboxMap = mapFragment.mapboxMap
            val style: Style? = mapboxMap?.getStyle()
            // Removes the station source from the style when the screen is destroyed, if the style
            // still exists.
            style?.removeStyleSource("metro_stations_source_name")
        }
    }
}
