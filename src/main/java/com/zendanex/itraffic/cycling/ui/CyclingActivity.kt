/*
 * A map screen for cycling routes, built on BaseMapFragment with a cycling map style, the camera
 * placed on the last known location, and no traffic, camera or road-block layers. onCreate starts
 * LoadDataRoutine on an IO coroutine. onRoutesLoaded marks the map as loaded, registers this
 * screen as the map click listener and adds the route GeoJSON source once routeReady is also true.
 * Map clicks query two route layers and hand the hits to NearestRouteCallback. showMidpoint turns
 * a chosen midpoint into the selected destination and switches to the larger bottom padding with
 * the list hidden. The flags mapLoaded, routeReady and routeSourceAdded are shared across these
 * calls.
 */
package com.zendanex.itraffic.cycling.ui

import ui.LocationMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding2.ActivityMapRecyclerBinding
import app.databinding2.SearchBoxLayoutBinding
import app.map.MapFragmentBuilder
import app.map.MapPayload
import app.map.ui.BaseMapFragment
import app.navigation.utils.MapLanguages
import app.search3.DestinationSearchActivity
import app.util.AppUtils
import app.util2.MapUtils
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import com.zendanex.itraffic.R
import com.zendanex.itraffic.cycling.entities.MidpointCycling
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.itraffic.search.CyclingDestinationSearchActivity
import com.zendanex.itraffic.ui.utils.SpacerInsets
import com.zendanex.itraffic.utils.DestinationFactories
import cycling.LoadDataRoutine
import cycling.NearestRouteCallback
import app.location.LocationHolder
import java.io.Serializable

class CyclingActivity : BaseMapFragment<ActivityMapRecyclerBinding>(), OnMapClickListener {

    /**
     * Guards addRouteSource so the source id is added only once. It is set before the style is
     * looked up, so a later call returns early even if no style was available the first time.
     */
    var routeSourceAdded = false

    override fun getLayoutId(): Int = R.layout.activity_map_recycler

    override fun getTitleResId(): Int = R.string.menu_screen_cycling

    override fun getLayout(): ConstraintLayout = getBinding().rootLayout

    override fun getToolbarConfig(): SearchBoxLayoutBinding = getBinding().actionBarBinding

    override fun onMapReady() {
    }

    override fun getFragmentFactory(): MapFragmentBuilder = MapFragmentBuilder(MapMode.NORMAL).apply {
            customStyleUrl = "cycling"
            poisEnabled = true
            trafficEnabled = false
            speedCamerasEnabled = false
            roadBlocksEnabled = false
            setMapLanguage(MapLanguages.getCurrentLanguage())
            longClickEnabled = false
            setMyLocation(true, true)
            hideLogo = true
            setClickOptions(false, false, false, false)
            val lastLocation = LocationHolder.location
            // With no last known location the map follows the device (LocationPayload(false));
            // otherwise it opens on that location at zoom 12.5.
            initialZoom = if (lastLocation == null) {
                MapPayload.LocationPayload(false)
            } else {
                MapPayload.LatLngPayload(
                    LocationMapper.fromLocation(lastLocation),
                    CAMERA_ZOOM_ROUTE
                )
            }

            // The 114 dp value is converted to pixels, and the same insets object is used for both
            // camera padding and UI padding.
            val topPadding = AppUtils.dpToPx(this@CyclingActivity, MAP_TOP_PADDING_DP).toDouble()
            val insets = EdgeInsets(0.0, 0.0, topPadding, 0.0)
            padding = insets
            uiPadding = insets
        }

    override val nextActivityClass: Class<out DestinationSearchActivity>
        get() = CyclingDestinationSearchActivity::class.java

    override fun setupMenu() {
        SpacerInsets.applySpacerInsets(getBinding().divider)
        getBinding().titleView.setText(R.string.cycling_page_subtitle)
    }

    override fun refreshBottomMenu() {
        super.refreshBottomMenu()
        // Shows the list and title with 114 dp of bottom padding; updateBottomMenu is the
        // counterpart, using 210 dp and hiding them.
        getMapFragment()?.let { map ->
            val paddingBottom = AppUtils.dpToPx(this, MAP_BOTTOM_PADDING_WITHOUT_BOTTOM_MENU_DP).toDouble()
            map.cameraController?.applyPaddingCenter(0.0, 0.0, 0.0, paddingBottom, null)
            map.uiPadding = EdgeInsets(0.0, 0.0, paddingBottom, 0.0)
            map.updateUiPadding()
        }
        getBinding().recyclerView.visibility = View.VISIBLE
        getBinding().titleView.visibility = View.VISIBLE
    }

    override fun updateBottomMenu() {
        super.updateBottomMenu()
        getMapFragment()?.let { map ->
            val paddingBottom = AppUtils.dpToPx(this, MAP_BOTTOM_PADDING_WITH_BOTTOM_MENU_DP).toDouble()
            map.cameraController?.applyPaddingCenter(0.0, 0.0, 0.0, paddingBottom, null)
            map.uiPadding = EdgeInsets(0.0, 0.0, paddingBottom, 0.0)
            map.updateUiPadding()
        }
        getBinding().recyclerView.visibility = View.GONE
        getBinding().titleView.visibility = View.GONE
    }

    // Adds the route features to the map style as a GeoJSON source, only once
    @Synchronized
    fun addRouteSource() {
        if(routeSourceAdded){
            return
        }
        // A null routeFeatures returns before the flag is set, so a later call can still add the
        // source.
        val features = routeFeatures?: return
        routeSourceAdded = true
        val source = GeoJsonSource.Builder("cycling_route_source_no_geom")
            .featureCollection(features)
            .build()
        getMapFragment()?.mapboxMap?.style?.let {
            it.addSource(source)
        }
    }


    fun showMidpoint(cycling: MidpointCycling) {
        // An empty English name marks a midpoint with no data: both names become the N/A string
        // and the length becomes 0. This changes the passed object itself.
        if (cycling.nameEn.isEmpty()) {
            cycling.nameEn = getString(R.string.na)
            cycling.nameAr = getString(R.string.na)
            cycling.lengthMeters = 0
        }
        val location = cycling.location.toGeoPoint()
        // The distance is measured from LocationHolder.location, the same holder used for the
        // initial camera.
        val centerDistance = MapUtils.distanceToGeoPoint(LocationHolder.location, location)
        selectedDestination =
            DestinationFactories.factory.fromMidpointCycling(cycling, centerDistance)
        getMapFragment()?.addMarker(cycling.location, cycling.nameAr, cycling.nameEn, null)
        updateBottomMenu()
    }

    override fun onRoutesLoaded() {
        // Set before the null-map check, so it stays true even when there is no map fragment to
        // attach the listener to.
        mapLoaded = true
        val map = getMapFragment() ?: return
        map.mapboxMap?.let {
            it.addOnMapClickListener(this)
        }
        // Uses the same monitor as the @Synchronized addRouteSource, so this check and the add run
        // as one step. Because mapLoaded was just set, the condition depends only on routeReady
        // here.
        synchronized(this) {
            if (mapLoaded && routeReady) {
                addRouteSource()
            }
        }
    }

    // onStart adds the map click listener again and onStop removes it, once the map is loaded (mapLoaded).
    // The route source is added when the map is loaded and the routes are ready (routeReady).
    var routeReady  : Boolean = false
        set(value){
            field = value
        }

    var midpoints: List<MidpointCycling>? = null

    var routeFeatures : FeatureCollection? = null

    companion object {
        private const val MAP_TOP_PADDING_DP = 114f
        private const val CAMERA_ZOOM_ROUTE = 12.5
        private const val MAP_BOTTOM_PADDING_WITH_BOTTOM_MENU_DP = 210f
        private const val MAP_BOTTOM_PADDING_WITHOUT_BOTTOM_MENU_DP = 114f
    }

    override fun onSymbolSelected(id: String, extra: Serializable?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on a new IO scope; nothing here awaits or cancels the returned Deferred.
        CoroutineScope(Dispatchers.IO).async { LoadDataRoutine(this@CyclingActivity).run() }
    }

    override fun onDestroy() {
        super.onDestroy()
        getMapFragment()?.let { map->
            map.mapboxMap?.let {
                it.style?.let {
                    // Uses the same source id as addRouteSource. routeSourceAdded is not reset
                    // here.
                    it.removeStyleSource("cycling_route_source_no_geom")
                }
            }
        }
    }

    override fun onMapClick(point: Point): Boolean {
        getMapFragment()?.let { map ->
            map.mapboxMap?.let { mapboxMap ->
                val position = mapboxMap.pixelForCoordinate(point)
                mapboxMap.queryRenderedFeatures(
                    RenderedQueryGeometry(position),
                    RenderedQueryOptions(
                        listOf(
                            "cycling_route_top_text_bike_rounded",
                            "cycling_route_bottom_bike_rounded"
                        ), null
                    ),
                    NearestRouteCallback(this, mapboxMap, position, point)
                )
            }
        }
        // Returning false leaves the click unconsumed, so other map click listeners still receive
        // it.
        return false
    }

    override fun onStart() {
        super.onStart()
        getMapFragment()?.let { map ->
            if (mapLoaded) {
                map.mapboxMap?.let { mapboxMap ->
                    mapboxMap.removeOnMapClickListener(this)
                }
                map.mapboxMap?.let { mapboxMap ->
                    mapboxMap.addOnMapClickListener(this)
                }
            }
        }
    }

    override fun onStop() {
        getMapFragment()?.let { map->
            if (mapLoaded) {
                // The listener is removed before super.onStop runs. onStart adds it back only once
                // mapLoaded is true.
                map.mapboxMap?.let {
                    it.removeOnMapClickListener(this)
                }
            }
        }
        super.onStop()
    }
}
