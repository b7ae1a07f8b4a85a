/*
 * Shows a preview of driving routes to a stadium destination: a child map with route lines and
 * start and end markers, and up to three route rows with distance and duration. Setup comes from
 * intent extras, and the view model keeps it across recreation. A background job waits for a
 * location fix, runs refreshServerRoute, and then calls refreshNavigation on the main thread.
 * refreshNavigation draws only once both the map-loaded and routes-ready flags are set, and each
 * of those two paths calls it. Route selection from a row tap or a tap on a map line goes through
 * selectRoute, which restyles the rows, redraws the line layer and notifies the view model.
 */
package com.zendanex.itraffic.worldcup.ui.preview

import com.zendanex.itraffic.worldcup.R
import app.navigation.analytics.NavigationAnalytics
import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.zendanex.itraffic.msgmaps.map.constants.MapLanguage
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.itraffic.utils.NavigationStartHelper
import com.zendanex.itraffic.worldcup.data.ParkingType
import com.zendanex.msgcommons.entity.LatLng
import app.util.AppUtils
import app.databinding2.RouteBoxLayoutBinding
import app.databinding2.TextRowBaseBinding
import app.location.events.LocationReceivedEvent
import ui.LocationMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.map.layers.MapLayerIds
import app.location.LocationHolder
import app.map.model2.MapLoadedEvent
import app.map.model2.TypedLabel
import com.zendanex.itraffic.constants.LocationConstants
import app.map.MapFragment
import app.map.MapFragmentBuilder
import app.map.MapPayload
import app.navigation.preview.NavigationPreviewSymbols
import app.map.model.MapLine
import app.map.model.MapLineLayer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.parking.ParkingGeoFence
import stadium.preview.PreviewContent
import stadium.preview.refreshServerRoute
import permissions.isLocationEnabled
import app.navigation.utils.DisplayUtils
import app.navigation.utils.LocationHelper
import app.navigation.utils.NavigationUtils

class StadiumNavigationPreviewFragment : Fragment() {


    private lateinit var binding: RouteBoxLayoutBinding
    lateinit var viewModel: StadiumNavigationPreviewViewModel
    /**
     * Row bindings in the order rout1, rout2, rout3, so a route's order.value is its row index
     * here.
     */
    private val routeViews = ArrayList<TextRowBaseBinding>()

    private var mapFragment: MapFragment? = null

    /**
     * GlobalScope is not tied to the fragment's lifecycle, so onDestroyView cancels this job by
     * hand.
     */
    private var routeJob: Job? = null

    /**
     * Draws the source and destination markers on the map.
     */
    private lateinit var navigationMarkersRenderingController: NavigationPreviewSymbols

    var errorDialog: MaterialDialog? = null
    lateinit var navStartHelper: NavigationStartHelper

    /**
     * On a non-OK result the route state is reset and fetched again. routes is emptied first, so
     * updateMarkers falls back to sourceLocation for the start marker. The layer id must match the
     * one used in updateRouteLayer for removeLineLayer to clear the old lines.
     */
    val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                requireActivity().finish()
            } else {
                //we stay on the Preview Screen if permissions not granted.
                showErrorDialog()
                viewModel.selectedIndex = 0
                viewModel.uiRoutes.clear()
                viewModel.routes.clear()
                viewModel.routesReady = false
                routeViews.forEach { routeView ->
                    routeView.routeContent.visibility = View.GONE
                }
                mapFragment?.layerRegistry?.removeLineLayer("NaivgationPreviewLayer")
                updateMarkers()
                routeJob = GlobalScope.launch(Dispatchers.IO) {
                    waitForLocation()
                    refreshServerRoute()
                    withContext(Dispatchers.Main) {
                        refreshNavigation()
                    }
                }
            }
        }

    // Marks the location as ready when the last fix is stale, otherwise polls for it for up to five seconds.
    suspend fun waitForLocation() {
        if (!LocationHelper.hasLocationPermission(requireContext())) return
        if (!isLocationEnabled(requireContext())) return
        val lastLocationTime = LocationHolder.lastLocation?.time ?: 0L
        if (System.currentTimeMillis() - lastLocationTime > 10L) {
            viewModel.locationReady = true
            return
        }
        // Each pass sleeps 500 before checking locationReady, which onLocationReceivedEvent sets.
        // The loop ends as soon as the flag is true or once waited goes past 5000.
        var waited = 0L
        while (waited <= 5000L) {
            delay(500L)
            if (viewModel.locationReady) break
            waited += 500L
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navStartHelper = NavigationStartHelper(this)
        viewModel = ViewModelProvider(this).get<StadiumNavigationPreviewViewModel>()
        // The initialized flag keeps intent parsing to the first creation, so a recreated fragment
        // keeps the view model's values.
        if (!viewModel.initialized) {
            // Bundle.getInt returns 0 when the key is missing. The ParkingType cast falls back to
            // SPECTATOR when the extra is absent.
            viewModel.stadiumId = activity?.intent?.extras?.getInt("NAVIGATION_STADIUM_ID_KEY") ?: 0
            viewModel.parkingType = activity?.intent?.extras?.getSerializable("NAVIGATION_STADIUM_PARKING_KEY") as ParkingType? ?: ParkingType.SPECTATOR
            activity?.intent?.extras?.getString("NAVIGATION_STADIUM_PARKING_GEOFENCES_KEY")?.let {
                    json -> viewModel.stadiumGeofences = Gson().fromJson(json, ParkingGeoFence::class.java)?.geoFences
            }

            // Start point fallback chain: the explicit extra, then the last known fix, then
            // LocationConstants.defaultLocation.
            viewModel.sourceLocation = activity?.intent?.extras?.getSerializable("sourcePointLocationParam") as LatLng?
                ?: LocationHolder.lastLocation?.let { LocationMapper.toLatLng(it) }
                        ?: LocationConstants.defaultLocation
            // The destination extra is required: if it is missing, the !! throws and creation
            // fails.
            viewModel.destinationLocation = activity?.intent?.extras?.getSerializable("destinationPointLatLngParam")!! as LatLng
            // Names fall back to coordinates. For example, formatLatLng turns latitude 25.3 and
            // longitude 51.5 into "25.3,51.5".
            viewModel.sourceName = activity?.intent?.extras?.getString("sourceNameParam") ?: formatLatLng(viewModel.sourceLocation)
            viewModel.destinationName = activity?.intent?.extras?.getString("destinationNameParam") ?: formatLatLng(viewModel.destinationLocation)
            viewModel.mapLanguage = activity?.intent?.extras?.getSerializable("NAVIGATION_LANGUAGE_KEY") as MapLanguage?
            viewModel.initialized = true
            // The -1.0f default applies only when there are no extras at all. A missing "BEARING"
            // key in an existing bundle gives getFloat's 0.0f.
            viewModel.heading = activity?.intent?.extras?.getFloat("BEARING") ?: -1.0f
        }
        NavigationAnalytics
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stadium_navigation_preview, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        routeJob?.cancel()
        routeJob = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // navStartHelper is cleaned up and the preview analytics session ends each time the
        // fragment pauses.
        navStartHelper.cleanup()
        NavigationAnalytics.navigationPreviewAnalyticsSession.endSession()
    }

    override fun onStart() {
        super.onStart()
        // Bus events such as the map load, line taps and location fixes reach this fragment only
        // between onStart and onStop.
        AppUtils.registerBus(this)
    }

    override fun onStop() {
        super.onStop()
        AppUtils.unregisterBus(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        routeViews.add(binding.rout1)
        routeViews.add(binding.rout2)
        routeViews.add(binding.rout3)

        binding.composeView.setContent {
            PreviewContent(dialogOnDismiss = {

            }
            )
        }
        // Reset so that the MapLoadedEvent from this view's map fragment passes the guard in
        // onMapLoaded.
        viewModel.mapLoaded = false
        // On a fresh start a new map fragment is built and added under a tag. After recreation the
        // existing child fragment is looked up by that same tag instead.
        if (savedInstanceState == null) {
            val latLngList = ArrayList<LatLng>()
            latLngList.add(viewModel.destinationLocation)
            val builder = MapFragmentBuilder(MapMode.NORMAL).apply {

                poisEnabled = true

                setMyLocation(true, true)
                trafficEnabled = false
                speedCamerasEnabled = false
                roadBlocksEnabled = true
                setMapLanguage(viewModel.mapLanguage ?: MapLanguage.ENGLISH)
                longClickEnabled = false
                // The last two padding values add 12 dp each, and the last also adds the reserved
                // preview layout height.
                setPadding(0, 0,

                    AppUtils.dpToPx(
                            requireContext(), 12f).toInt(),
                        resources.getDimension(
                                R.dimen.navigation_preview_reserved_layout_height)
                            .toInt() + AppUtils.dpToPx(
                            requireContext(), 12f).toInt())

                // The first camera framing covers only the destination. updateMapRoutes later
                // refits it to the routes.
                initialZoom = MapPayload.ListPayload(latLngList, true)
                addLayersOrder(MapLayerIds.NAVIGATION_PREVIEW)

            }

            mapFragment = builder.build()
            childFragmentManager.beginTransaction()
                .add(R.id.map_view, mapFragment!!, "TAG_STADIUM_NAVIGATION_PREVIEW_MAP_FRAGMENT")
                .commit()
            navigationMarkersRenderingController = NavigationPreviewSymbols(mapFragment!!)
        } else {
            mapFragment = childFragmentManager.findFragmentByTag("TAG_STADIUM_NAVIGATION_PREVIEW_MAP_FRAGMENT") as MapFragment
            navigationMarkersRenderingController = NavigationPreviewSymbols(mapFragment!!)
        }
        // Skipped when the view model already holds routes, for example after a configuration
        // change.
        if (!viewModel.routesReady) {
            routeJob = GlobalScope.launch(Dispatchers.IO) {
                waitForLocation()
                refreshServerRoute()
                withContext(Dispatchers.Main) {
                    refreshNavigation()
                }
            }
        }
        // Row indexes here match routeViews and the uiRoutes indexes used by selectRoute.
        binding.rout1.root.setOnClickListener { selectRoute(0) }
        binding.rout2.root.setOnClickListener { selectRoute(1) }
        binding.rout3.root.setOnClickListener { selectRoute(2) }
        binding.actionButton.setOnClickListener { requireActivity().finish() }
        binding.cardView.setOnClickListener { updateMapRoutes() }

        // Adding back control
        activity?.onBackPressedDispatcher
            ?.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            })

    }

    fun formatLatLng(latLng: LatLng): String {
        return "${latLng.latitude},${latLng.longitude}"
    }

    @Synchronized
    fun refreshNavigation(
    ) {
        // Both flags must be true. Whichever of the route job or onMapLoaded finds them both set
        // does the drawing.
        if (viewModel.mapLoaded && viewModel.routesReady) {
            updateMarkers()
            showRouteButtons()

            updateMapRoutes()

            if (viewModel.mapLoaded) {
                val latLngList = ArrayList<LatLng>()
                latLngList.add(viewModel.sourceLocation)
                latLngList.add(viewModel.destinationLocation)
                MapPayload.ListPayload(latLngList, false)
            }


        }
    }

    /**
     * Every route is deselected first, so at most the route at routeIndex ends up selected. An
     * index outside uiRoutes leaves none selected and selectedIndex unchanged.
     */
    fun selectRoute(routeIndex: Int) {
        viewModel.uiRoutes.forEach { it.isSelected = false }
        viewModel.uiRoutes.forEachIndexed { idex, it ->
            if (idex == routeIndex) {
                it.isSelected = true
                viewModel.selectedIndex = idex
            }
        }
        updateRouteViews()
        updateRouteLayer();
        // The card below the routes shows the chosen route's driving leg, parking and walking leg.
        viewModel.onClick(routeIndex)
    }

    /**
     * Rebuilds the rows and lines, then fits the camera to a thinned set of route points.
     */
    private fun updateMapRoutes() {
        updateRouteViews()
        updateRouteLayer();

        val latLngList = ArrayList<LatLng>()
        for (route in viewModel.uiRoutes) {
            // Add every tenth point of the route
            latLngList.addAll(route.points.filterIndexed { index, _ -> index % 10 == 0 })

            // Add the last point of the route
            latLngList.add(route.points.last())
        }
        // The destination is included so it stays inside the framed area even if no route reaches
        // it exactly.
        latLngList.add(viewModel.destinationLocation)

        mapFragment?.animateCamera(
                MapPayload.ListPayload(latLngList, true),
            500
        )
    }


    /**
     * Redraws every route as one line layer, replacing the previous one under the same id.
     */
    private fun updateRouteLayer() {
        var selectedLine : MapLine? = null
        val unSelectedlines =  ArrayList<MapLine>()
        val mapLineList =  ArrayList<MapLine>()
        viewModel.uiRoutes
            .forEachIndexed { index, mapRoute ->
                if (mapRoute.isSelected) {
                    // The selected route is drawn 3 dp wide and the others 1.5 dp. Each MapLine
                    // takes its index in uiRoutes as its id, and onMapLineSelectedEvent reads that
                    // id back as the route index.
                    selectedLine = MapLine(
                            index,
                            mapRoute.points,
                            mapRoute.color,
                            AppUtils.dpToPx(requireContext(), 3.0f),
                            1.0f
                    )
                } else {
                   unSelectedlines.add(
                            MapLine( index,
                                mapRoute.points,
                                    mapRoute.color,
                                    AppUtils.dpToPx(requireContext(), 1.5f),
                                    1.0f
                            )
                   )
                }
            }
        mapLineList.addAll(unSelectedlines)
        if (selectedLine != null)
            // The selected line is added after all unselected ones, so it comes last in the list.
            mapLineList.add(selectedLine!!)
        mapFragment?.addLineLayer(
                MapLineLayer(
                        "NaivgationPreviewLayer", mapLineList,  5f, 22f, true)
        )
    }


    /**
     * The start marker uses the first point of the first route's elements when routes exist. It
     * falls back to sourceLocation when there are no routes or no such point.
     */
    private fun updateMarkers() {
        navigationMarkersRenderingController.drawPreviewSymbols(
            if (viewModel.routes.isNotEmpty())
                NavigationUtils.getFirstPointFromElements(
                    viewModel.routes[0].getRouteElements()
                )
                        ?.asLatLng() ?: viewModel.sourceLocation
            else viewModel.sourceLocation,
            viewModel.destinationLocation
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationReceivedEvent(locationEvent: LocationReceivedEvent) {
        // This flag is what the polling loop in waitForLocation waits for.
        viewModel.locationReady = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapLineSelectedEvent(mapLineSelectedEvent: TypedLabel) {
        // Only taps on this screen's route layer are handled.
        if(mapLineSelectedEvent.label == "NaivgationPreviewLayer") {
            val curIndex = mapLineSelectedEvent.key.id
            // A tap on the line that is already selected returns early, so the rows are not
            // redrawn and the view model is not notified again.
            viewModel.uiRoutes.forEachIndexed { index, routeData ->
                if (routeData.isSelected) {
                    if (index == curIndex) {
                        return@onMapLineSelectedEvent
                    }
                }
            }
            selectRoute(mapLineSelectedEvent.key.id)
        }
    }

    /**
     * Refreshes the routes and markers once the map is ready.
     *
     * @param mapLoadedSuccessfullyEvent the map loaded event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapLoaded(mapLoadedSuccessfullyEvent: MapLoadedEvent) {
        // Only the first load event after onViewCreated resets the flag leads to a refresh.
        if (viewModel.mapLoaded) return
        viewModel.mapLoaded = true
        refreshNavigation()
    }

    fun showErrorDialog() {
        errorDialog = MaterialDialog.Builder(requireContext()).apply {
            content(R.string.com_facebook_device_auth_instructions)
            cancelable(true)
            canceledOnTouchOutside(false)
            // The reference is cleared on dismiss, so errorDialog is non-null only while the
            // dialog is shown.
            dismissListener(DialogInterface.OnDismissListener { errorDialog = null })
         }.show()
    }


    private fun showRouteButtons() {

        // Rows two and three are hidden first and then shown by route count. One route shows only
        // rout1, two routes show rout1 and rout2, and three or more show all three.
        binding.rout2.root.visibility = View.GONE
        binding.rout3.root.visibility = View.GONE
        binding.dividerView!!.visibility = View.VISIBLE

        binding.headerView.visibility = View.VISIBLE
        binding.rout1.root.visibility = View.VISIBLE
        if (viewModel.routes.size > 1) {
            binding.rout2.root.visibility = View.VISIBLE
        }
        if (viewModel.routes.size > 2) {
            binding.rout3.root.visibility = View.VISIBLE
        }
    }

    private fun updateRouteViews() {

        // The spacer appears from two routes up and the overlay from three routes up, so both are
        // reset to GONE before the count is checked.
        binding.spacerView!!.visibility = View.GONE
        binding.overlayView!!.visibility = View.GONE
        if(viewModel.routes.size > 1) {
            binding.spacerView!!.visibility = View.VISIBLE
            if (viewModel.routes.size > 2) {
                binding.overlayView!!.visibility = View.VISIBLE
            }
        }

        for (routeData in viewModel.uiRoutes) {
            // Routes whose order is 3 or more have no row and are skipped.
            if (routeData.order.value < routeViews.size) {
                val routeView = routeViews.get(routeData.order.value).distance
                val routeDescView = routeViews.get(routeData.order.value).time
                routeView.text = DisplayUtils.formatDistance(routeData.serverRoute.totalDistanceMeters.toDouble(), requireContext())
                routeDescView.text = DisplayUtils.formatDuration(routeData.serverRoute.totalTravelTimeSeconds, requireContext())

                val color = routeData.color

                // A selected row gets its route color as a rounded background and white text.
                // Other rows get a fixed-color background with text in the route color.
                if (routeData.isSelected) { // the backround is filled with color
                    val backgroundView = GradientDrawable()
                    backgroundView.setColor(color)
                    backgroundView.cornerRadius = resources.getDimension(R.dimen.navigation_preview_route_item_corner_radius)
                    routeViews.get(routeData.order.value).root.background = backgroundView
                    routeView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    routeDescView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                } else { // plain background, text in the route color
                    val backgroundView = GradientDrawable()
                    backgroundView.setColor(resources.getColor(R.color.com_facebook_blue))
                    backgroundView.cornerRadius = resources.getDimension(R.dimen.navigation_preview_route_item_corner_radius)
                    routeViews.get(routeData.order.value).root.background = backgroundView
                    routeView.setTextColor(color)
                    routeDescView.setTextColor(color)
                }
            }

        }

    }


}
