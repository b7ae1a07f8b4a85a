/*
 * Shows a map preview of the routes between a source and a destination, with up to three
 * alternative routes as tappable rows below it. onCreate copies the host activity's intent extras
 * into a NavigationPreviewViewModel once. onViewCreated adds or restores a child MapFragment and
 * starts a background route fetch. Routes are drawn only after the map-loaded event sets
 * sourceFixed and the fetch sets destinationFixed; whichever comes second calls
 * startNavigationIfWeCan. Tapping a row or a map line marks one route model as selected and
 * repaints both the rows and the line layer, while subclasses supply the four actions wired to the
 * buttons and header views.
 */
package app.navigation.preview

import androidx.activity.result.ActivityResultLauncher
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.R
import android.os.SystemClock
import app.databinding.DetailContentBinding
import app.databinding.RowBinding
import ui.toLatLng
import app.location.LocationHolder
import app.location.events.LocationReceivedEvent
import app.map.layers.MapLayerIds
import app.map.model.MapLine
import app.map.model.MapLineLayer
import app.map.model2.MapLoadedEvent
import app.map.model2.TypedLabel
import app.navigation.analytics.NavigationAnalytics
import app.navigation.utils.DisplayUtils
import app.navigation.utils.LocationHelper
import app.navigation.utils.NavigationUtils
import app.util.AppUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.mapbox.maps.EdgeInsets
import com.zendanex.itraffic.msgmaps.map.constants.MapLanguage
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.itraffic.constants.LocationConstants
import app.map.MapFragment
import app.map.MapFragmentBuilder
import app.map.MapPayload
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgnavigationservices.entity.NavigationRoute
import app.navigation.eta.RouteBuffer
import app.navigation.eta.RouteOperation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses must supply startNavigation, initUi, prepareNavigation and registerResultCallback,
 * which run from the primary button, the spacer, the secondary button and the badge image.
 */
@Suppress("TooManyFunctions")
abstract class NavigationPreviewFragment : Fragment() {
    /**
     * Stays null until onViewCreated either builds it or finds it by tag after recreation, so
     * callers reach it through safe calls.
     */
    var mapFragment: MapFragment? = null

    /**
     * Outlives view and configuration recreation, which is why onCreate checks its loading flag
     * before reading extras again.
     */
    lateinit var viewModel: NavigationPreviewViewModel

    /**
     * Holds the progress dialog from showRouteDialog, which dismisses the previous one before it
     * replaces it.
     */
    var dialog: MaterialDialog? = null
    /**
     * Set in onCreateView, so it is ready by the time onViewCreated and the click handlers run.
     */
    lateinit var binding: DetailContentBinding
    /**
     * Built in both branches of onViewCreated, so updateMarkers can be called only after the view
     * exists.
     */
    private lateinit var navigationMarkersRenderingController: NavigationPreviewSymbols
    /**
     * The three row bindings, kept in order, indexed by each route model's order value in
     * updateRouteViews; this is separate from viewModel.routeViews, which holds the route models.
     */
    private val routeViews = arrayListOf<RowBinding>()
    /**
     * Cancelled and cleared in onDestroyView, so the first fetch does not finish against a
     * destroyed view.
     */
    private var routeFetchJob: Job? = null
    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment is created; results go to NavigationResultHandler.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            NavigationResultHandler(this),
        )

    abstract fun startNavigation()

    abstract fun initUi()

    abstract fun prepareNavigation()

    abstract fun registerResultCallback(resultCallback: ActivityResultLauncher<Intent>?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[NavigationPreviewViewModel::class.java]

        // The view model survives recreation, so the extras are read only on the first creation
        // and setting loading to true blocks later reads.
        if (viewModel.loading.not()) {
            val settings = activity?.intent?.extras
            // The source comes from the extras. Only when that key is missing does it fall back to
            // the last fix or LocationConstants.defaultLocation, and only that fallback sets
            // routesLoaded, which makes isAtStart return true with no distance check.
            val defaultLocation =
                (settings?.getSerializable(SOURCE_LOCATION_KEY) as LatLng?)
                    ?: (LocationHolder.location?.toLatLng() ?: LocationConstants.defaultLocation).also {
                        viewModel.apply { routesLoaded = true }
                    }
            viewModel.apply {
                sourceLocation = defaultLocation
                // The destination extra is required, because a missing value makes the cast to
                // non-null LatLng throw.
                destinationLocation =
                    settings?.getSerializable(
                        DESTINATION_LOCATION_KEY,
                    ) as LatLng
                // With no name extra, the address falls back to formatLocation text such as
                // "52.5,13.4".
                sourceAddress = settings?.getString(SOURCE_NAME_KEY) ?: formatLocation(sourceLocation)
                destinationAddress =
                    settings?.getString(
                        DESTINATION_NAME_KEY,
                    ) ?: formatLocation(destinationLocation)
                // A null language is replaced with ENGLISH when the map is built.
                mapLanguage = settings?.getSerializable(NAVIGATION_LANGUAGE_KEY) as MapLanguage?
                loading = true
                // Bundle.getFloat returns 0 for a missing key, so -1 is used only when there are
                // no extras at all.
                headingDegrees = settings?.getFloat("BEARING") ?: -1f
            }
        }
        NavigationAnalytics.navigationPreviewAnalyticsSession
    }

    /**
     * Marks the destination as not fixed, builds a RouteOperation from the source, the destination
     * and the heading, and stores it in the view model. The request then runs through
     * executeBlocking on the caller's thread, and its result is cast to RouteBuffer; the cast
     * throws for any other type.
     */
    fun fetchNavigationRoutes(): RouteBuffer {
        val preview = NavigationAnalytics.navigationPreviewAnalyticsSession
        if (preview.enabled) {
            preview.startTimestamp = System.currentTimeMillis()
        }
        viewModel.apply {
            destinationFixed = false
            // Whole seconds since boot, for example 3,600,500 ms gives 3600.
            defaultUnit = (SystemClock.elapsedRealtime() / 1000).toInt()

            val fixedDestinationPoint = viewModel.destinationLocation
            val destinationGeoPoint = GeoPoint(fixedDestinationPoint.latitude, fixedDestinationPoint.longitude)
            val sourceGeoPoint = viewModel.sourceLocation.toGeoPoint()
            val route = RouteOperation(sourceGeoPoint, destinationGeoPoint, viewModel.headingDegrees)
            routeRequest = route
        }
        // The double-bang cannot fail here, because routeRequest was assigned just above.
        return viewModel.routeRequest!!.executeBlocking() as RouteBuffer
    }

    /**
     * The first row always shows, even with no routes. The second row shows from two routes and
     * the third from three, so two routes show rows one and two.
     */
    private fun showRouteButtons() {
        binding.sectionSecond.root.visibility = View.GONE
        binding.sectionThird.root.visibility = View.GONE

        binding.dividerTop!!.visibility = View.VISIBLE
        binding.contentView.visibility = View.VISIBLE
        binding.sectionFirst.root.visibility = View.VISIBLE

        if (viewModel.routes.size > 1) {
            binding.sectionSecond.root.visibility = View.VISIBLE
        }
        if (viewModel.routes.size > 2) {
            binding.sectionThird.root.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Paired with unregisterBus in onDestroyView, so events arrive only while a view exists.
        AppUtils.registerBus(this)
        binding.titleText.text = viewModel.destinationAddress
        binding.captionText.text = viewModel.sourceAddress
        // Cleared first because the fragment instance, and this list, can outlive a destroyed
        // view.
        routeViews.clear()
        routeViews.add(binding.sectionFirst)
        routeViews.add(binding.sectionSecond)
        routeViews.add(binding.sectionThird)
        // Reset so that drawing waits for a fresh map-loaded event for this view.
        viewModel.sourceFixed = false
        // On first creation a new map fragment is added. After recreation the FragmentManager has
        // already restored it, so it is found by tag, and the cast throws if it is absent.
        if (savedInstanceState == null) {
            // The initial zoom frames only the destination, until drawRoutes moves the camera over
            // the routes.
            val listOf: MutableList<LatLng> = arrayListOf()
            listOf.add(viewModel.destinationLocation)
            val mapFragmentBuilder =
                MapFragmentBuilder(MapMode.NORMAL).apply {
                    poisEnabled = true
                    setMyLocation(enabled = true, poi = true)
                    trafficEnabled = false
                    speedCamerasEnabled = false
                    roadBlocksEnabled = true
                    setMapLanguage(viewModel.mapLanguage ?: MapLanguage.ENGLISH)
                    longClickEnabled = false
                    // Pads 40dp on three sides and the bottom panel height plus 40dp at the
                    // bottom, so the framed points stay clear of the panel.
                    setPadding(
                        paddingTop = AppUtils.dpToPx(requireContext(), 40f).toInt(),
                        startPadding = AppUtils.dpToPx(requireContext(), 40f).toInt(),
                        endPadding = AppUtils.dpToPx(requireContext(), 40f).toInt(),
                        paddingBottom = resources.getDimension(R.dimen.navigation_bottom_panel_height).toInt() + AppUtils.dpToPx(requireContext(), 40f).toInt(),
                    )
                    // Mapbox EdgeInsets are ordered top, left, bottom, right, so only the bottom
                    // is inset, by the panel height plus 12dp.
                    uiPadding = EdgeInsets(
                        0.0,
                        0.0,
                        (resources.getDimension(R.dimen.navigation_bottom_panel_height).toInt() + AppUtils.dpToPx(requireContext(), 12f).toInt()).toDouble(),
                        0.0)

                    initialZoom = MapPayload.ListPayload(listOf, true)
                    addLayersOrder(getPreviewLayerIds())
                }
            mapFragment = mapFragmentBuilder.build()
            // The commit is asynchronous, but the fragment object is used right away for the
            // marker controller.
            childFragmentManager.beginTransaction().add(R.id.fragmentContainer, mapFragment!!, TAG_NAVIGATION_PREVIEW_MAP_FRAGMENT)
                .commit()
            navigationMarkersRenderingController = NavigationPreviewSymbols(mapFragment!!)
        } else {
            mapFragment =
                childFragmentManager.findFragmentByTag(
                    TAG_NAVIGATION_PREVIEW_MAP_FRAGMENT,
                ) as MapFragment
            navigationMarkersRenderingController = NavigationPreviewSymbols(mapFragment!!)
        }
        // The fetch runs in GlobalScope on the IO dispatcher. Its completion switches to the main
        // thread to set destinationFixed before trying to draw.
        if (!viewModel.destinationFixed) {
            routeFetchJob =
                GlobalScope.launch(Dispatchers.IO) {
                    RoutesRetrievalLambda(this@NavigationPreviewFragment)(this)
                    withContext(Dispatchers.Main) {
                        viewModel.destinationFixed = true
                        startNavigationIfWeCan()
                    }
                }
        }
        // Row positions map directly to route indices 0, 1 and 2.
        binding.sectionFirst.root.setOnClickListener { selectRoute(0) }
        binding.sectionSecond.root.setOnClickListener { selectRoute(1) }
        binding.sectionThird.root.setOnClickListener { selectRoute(2) }

        binding.primaryButton.setOnClickListener { startNavigation() }
        // The start badge hands the chosen route to turn-by-turn navigation, whose result comes back here.
        binding.badgeImage.setOnClickListener { registerResultCallback(locationPermissionLauncher) }
        binding.secondaryButton.setOnClickListener { prepareNavigation() }

        binding.spacer.setOnClickListener { initUi() }

        binding.separator.setOnClickListener { resetNavigation() }
        // The source's icon swaps the start and the end, and the routes are fetched again.
        binding.leftIcon.setOnClickListener(ActionClickListener(0, this))

        // Moves the camera to the destination over DURATION, 1500 ms.
        binding.rightIcon.setOnClickListener {
            mapFragment?.animateCamera(MapPayload.ListPayload(viewModel.destinationLocation), DURATION)
        }

        // Does nothing when there is no current fix.
        binding.iconImage.setOnClickListener {
            val currentLocation = LocationHolder.location?.toLatLng()
            currentLocation?.let { mapFragment?.animateCamera(MapPayload.ListPayload(it), DURATION) }
        }

        // Tied to viewLifecycleOwner, so the callback is removed together with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressFinishCallback(this))
    }

    /**
     * Joins latitude and longitude with a comma and no space.
     */
    private fun formatLocation(latlng: LatLng): String = "" + latlng.latitude + "," + latlng.longitude

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root.
        binding = DataBindingUtil.inflate(inflater, R.layout.detail_content, container, false)

        return binding.root
    }

    /**
     * With no fix, the location time counts as 0, so `diff` is huge and routing starts at once. A
     * fix counts as fresh when `diff` is at most 30 ms. In that case this polls every 500 ms until
     * a `LocationReceivedEvent` sets `hasRoutes`. The loop runs at most 7 times, at 0, 500, …, 3000 ms,
     * so the wait is about 3.5 s.
     */
    suspend fun waitForLocation() {
        // Without location permission, or when requestLocationSettings returns null, this returns
        // at once and leaves hasRoutes unchanged.
        if (LocationHelper.hasLocationPermission(requireContext())) {
            if (LocationHelper.requestLocationSettings(requireContext()) != null) {
                val initialLocationTime = LocationHolder.location?.time ?: 0
                val currentTime = System.currentTimeMillis()
                val diff = currentTime - initialLocationTime
                if (diff > 30) {
                    viewModel.hasRoutes = true
                } else {
                    var timeoutMillis: Long = 0
                    while (timeoutMillis <= 3 * 1000) {
                        delay(500)
                        if (viewModel.hasRoutes) {
                            break
                        }
                        timeoutMillis += 500
                    }
                }
            }
        }
    }

    /**
     * The analytics session ends here and not in onDestroyView, so it spans view recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        NavigationAnalytics.navigationPreviewAnalyticsSession.endSession()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling before the bus is unregistered stops the fetch's main-thread continuation
        // from touching a view that is gone.
        routeFetchJob?.cancel()
        routeFetchJob = null
        AppUtils.unregisterBus(this)
    }

    /**
     * Any location event sets hasRoutes, which ends the polling loop in waitForLocation and
     * enables the distance checks in isAtStart and updateLocationButtons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationReceivedEvent(
        @Suppress("UNUSED_PARAMETER") locationEvent: LocationReceivedEvent,
    ) {
        viewModel.hasRoutes = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapLineSelectedEvent(mapLineSelectedEvent: TypedLabel) {
        if (mapLineSelectedEvent.label == LINE_LAYER_ID) {
            Unit
        } else {
            return
        }
        val mapItemEvent = mapLineSelectedEvent.key
        val lineIndex = mapItemEvent.id
        viewModel.routeViews.forEachIndexed { index, routeView ->
            if (routeView.isSelected && index == lineIndex) {
                return
            }
        }
        selectRoute(mapItemEvent.id)
    }

    /**
     * Open so that subclasses can change the layer order passed to the map builder.
     */
    open fun getPreviewLayerIds(): List<String> = MapLayerIds.NAVIGATION_PREVIEW

    /**
     * Only the first map-loaded event after each view creation counts, because sourceFixed is
     * reset in onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMapLoaded(
        @Suppress("UNUSED_PARAMETER") mapLoadedSuccessfullyEvent: MapLoadedEvent,
    ) {
        if (viewModel.sourceFixed) {
            return
        }
        viewModel.sourceFixed = true
        startNavigationIfWeCan()
    }

    /**
     * Drawing needs both flags: sourceFixed is set by the map-loaded event and destinationFixed by
     * a finished fetch. Markers, rows and lines are drawn first, then the buttons are updated.
     */
    @Synchronized
    fun startNavigationIfWeCan() {
        if (viewModel.sourceFixed && viewModel.destinationFixed) {
            updateMarkers()
            showRouteButtons()
            drawRoutes()

            updateLocationButtons()
        }
    }

    /**
     * Clears every selection and then marks the matching index. An index beyond the route count
     * leaves nothing selected and keeps the old selectedRouteIndex.
     */
    fun selectRoute(selectedIndex: Int) {
        viewModel.routeViews.forEach { routeView -> routeView.isSelected = false }
        viewModel.routeViews.forEachIndexed { index, routeView ->
            if (index == selectedIndex) {
                routeView.isSelected = true
                viewModel.selectedRouteIndex = index
            }
        }
        updateRouteViews()
        drawRouteLayer()
    }

    /**
     * Frames the camera with every tenth point plus the last point of each route, so a route of 25
     * points adds indices 0, 10, 20 and 24. Each route must have at least one point, or last()
     * throws.
     */
    private fun drawRoutes() {
        updateRouteViews()
        drawRouteLayer()
        val cameraPoints = arrayListOf<LatLng>()
        viewModel.routeViews.forEach { routeView ->
            val fakeRoutePoints = routeView.points
            fakeRoutePoints.filterIndexed { idx, _ -> idx % 10 == 0 }.also { cameraPoints.addAll(it) }
            cameraPoints.add(routeView.points.last())
        }

        mapFragment?.animateCamera(
            MapPayload.ListPayload(cameraPoints, true),
            DURATION,
        )
    }

    /**
     * The selected line gets a 3dp stroke and the others get 1.5dp. The selected line is added
     * after every unselected one, and the whole set replaces the layer under LINE_LAYER_ID.
     */
    private fun drawRouteLayer() {
        val defaultStrokeLines = arrayListOf<MapLine>()
        val selectedStrokeLines = arrayListOf<MapLine>()
        var selectedLine: MapLine? = null
        viewModel.routeViews.forEachIndexed { index, paintMapLine ->
            val currentLine =
                MapLine(
                    index,
                    paintMapLine.points,
                    paintMapLine.color,
                    if (paintMapLine.isSelected) AppUtils.dpToPx(requireContext(), LINE_STROKE_WIDTH) else AppUtils.dpToPx(
                        requireContext(),
                        DEFAULT_LINE_STROKE_WIDTH,
                    ),
                    LINE_OPACITY,
                )
            if (paintMapLine.isSelected) {
                selectedLine = currentLine
            } else {
                defaultStrokeLines.add(currentLine)
            }
        }
        selectedStrokeLines.addAll(defaultStrokeLines)
        selectedLine?.let { selectedStrokeLines.add(it) }
        val multiLineLayer =
            MapLineLayer(
                LINE_LAYER_ID,
                selectedStrokeLines,
                DEFAULT_LINE_WIDTH,
                HALO_LINE_WIDTH,
                true,
            )
        mapFragment?.addLineLayer(multiLineLayer)
    }

    /**
     * The source marker sits on the first point of the first route when one exists; after a reset
     * clears the routes, it falls back to the stored source location.
     */
    private fun updateMarkers() {
        val sourcePoint =
            if (viewModel.routes.isNotEmpty()) {
                val firstRoutePoint = NavigationUtils.getFirstPointFromElements(viewModel.routes[0].routeElements)
                firstRoutePoint?.asLatLng() ?: viewModel.sourceLocation
            } else {
                viewModel.sourceLocation
            }

        navigationMarkersRenderingController.drawPreviewSymbols(
            sourcePoint,
            viewModel.destinationLocation,
        )
    }

    /**
     * True when routesLoaded is set. Otherwise it needs hasRoutes and a fix within
     * DISTANCE_THRESHOLD of the source, so with a threshold of 10, a distance of 8 gives true and
     * 12 gives false.
     */
    private val isAtStart: Boolean
        get() {
            if (viewModel.routesLoaded) {
                return true
            }
            if (viewModel.hasRoutes.not()) {
                return false
            }
            val location = LocationHolder.location ?: return false
            return location.distanceTo(viewModel.sourceLocation.toLocation()) <= DISTANCE_THRESHOLD
        }

    /**
     * Shows the progress dialog and clears the selection, the route models and the routes. The
     * routes list must be a MutableList, or the cast throws. destinationFixed is reset so that
     * nothing draws until the refetch launched at the end completes on the main thread.
     */
    fun resetNavigation() {
        showRouteDialog()

        viewModel.selectedRouteIndex = 0
        viewModel.routeViews.clear()
        (viewModel.routes as MutableList<NavigationRoute>).clear()
        viewModel.destinationFixed = false

        routeViews.forEach { view -> view.rowLayout.visibility = View.GONE }

        // header
        if (isAtStart) {
            binding.badgeImage.setImageResource(R.drawable.ic_navigation_start_white)
        } else {
            binding.badgeImage.setImageResource(R.drawable.ic_pin)
        }
        val currentLocation = LocationHolder.location

        // The left icon shows a pin when there is no fix or the fix is more than
        // DISTANCE_THRESHOLD from the destination, and the start icon otherwise.
        if (currentLocation == null || currentLocation.distanceTo(viewModel.destinationLocation.toLocation()) > DISTANCE_THRESHOLD) {
            binding.leftIcon.setImageResource(R.drawable.ic_location_pin_white)
        } else {
            binding.leftIcon.setImageResource(R.drawable.ic_navigation_start_white)
        }
        binding.titleText.text = viewModel.destinationAddress
        binding.captionText.text = viewModel.sourceAddress

        // The old lines are removed by the same id used in drawRouteLayer, and the markers are
        // redrawn from the source location because the routes are now empty.
        mapFragment?.layerRegistry?.removeLineLayer(LINE_LAYER_ID)
        updateMarkers()
        updateLocationButtons()

        GlobalScope.launch(Dispatchers.IO) {
            RefreshServerRouteLambda(this@NavigationPreviewFragment)(this)
            withContext(Dispatchers.Main) {
                viewModel.destinationFixed = true
                startNavigationIfWeCan()
            }
        }
    }

    /**
     * The primary button shows when hasRoutes is set and a fix is within MAX_DISTANCE_THRESHOLD of
     * the source, or when isAtStart is true. So 300 away with hasRoutes shows it, while 600 away
     * with isAtStart false shows the secondary button.
     */
    private fun updateLocationButtons() {
        val currentLocation = LocationHolder.location
        val isCurrentlyActive =
            (viewModel.hasRoutes && currentLocation != null &&
                currentLocation.distanceTo(viewModel.sourceLocation.toLocation()) <= MAX_DISTANCE_THRESHOLD) ||
                isAtStart
        if (isCurrentlyActive) {
            binding.secondaryButton.visibility = View.GONE
            binding.primaryButton.visibility = View.VISIBLE
        } else {
            binding.secondaryButton.visibility = View.VISIBLE
            binding.primaryButton.visibility = View.GONE
        }
    }

    /**
     * Only one dialog exists at a time. It shows indeterminate progress, ignores touches outside
     * it, and finishes the activity when it is cancelled.
     */
    fun showRouteDialog() {
        dialog?.dismiss()
        dialog =
            MaterialDialog.Builder(requireContext()).content(R.string.calculating_route).apply {
                progress(true, 0)
                cancelable(true)
                canceledOnTouchOutside(false)
                cancelListener(DialogInterface.OnCancelListener { requireActivity().finish() })
            }.show()
    }

    /**
     * The bottom divider shows from two routes and the end divider from three. Each route model
     * whose order value is below 3 restyles its row: a selected route gets a filled background in
     * its color with white_85 text, and the others get dark blue with text in the route color.
     */
    private fun updateRouteViews() {
        binding.dividerBottom!!.visibility = View.GONE
        binding.dividerEnd!!.visibility = View.GONE

        if (viewModel.routes.size > 1) {
            binding.dividerBottom!!.visibility = View.VISIBLE
        if (viewModel.routes.size > 2) {
                binding.dividerEnd!!.visibility = View.VISIBLE
            }
        }
        viewModel.routeViews.forEach { paintMapLine ->
            if (paintMapLine.order.value < routeViews.size) {
                val order = paintMapLine.order
                val distanceText = routeViews[order.value].titleText
                val durationText = routeViews[order.value].subtitleText
                distanceText.text = DisplayUtils.formatDistance(paintMapLine.serverRoute.totalDistanceMeters.toDouble(), requireContext())
                durationText.text = DisplayUtils.formatDuration(paintMapLine.serverRoute.totalTravelTimeSeconds, requireContext())
                if (paintMapLine.isSelected) {
                    val backgroundDrawable =
                        GradientDrawable().apply {
                            setColor(paintMapLine.color)
                            cornerRadius = resources.getDimension(R.dimen.route_corner_radius)
                        }
                    val textColor = ContextCompat.getColor(requireContext(), R.color.white_85)
                    distanceText.setTextColor(textColor)
                    durationText.setTextColor(textColor)
                    routeViews[order.value].root.background = backgroundDrawable
                } else {
                    val backgroundDrawable =
                        GradientDrawable().apply {
                            setColor(resources.getColor(R.color.dark_blue))
                            cornerRadius = resources.getDimension(R.dimen.route_corner_radius)
                        }
                    distanceText.setTextColor(paintMapLine.color)
                    durationText.setTextColor(paintMapLine.color)
                    routeViews[order.value].root.background = backgroundDrawable
                }
            }
        }
    }

    /**
     * The extra keys must match the ones the launching code writes; the "BEARING" key read in
     * onCreate is a literal and is not among these constants.
     */
    companion object {
        private const val TAG_NAVIGATION_PREVIEW_MAP_FRAGMENT = "TAG_NAVIGATION_PREVIEW_MAP_FRAGMENT"
        private const val SOURCE_LOCATION_KEY = "sourcePointLocationParam"
        private const val DESTINATION_LOCATION_KEY = "destinationPointLatLngParam"
        private const val SOURCE_NAME_KEY = "sourceNameParam"
        private const val DESTINATION_NAME_KEY = "destinationNameParam"
        private const val NAVIGATION_LANGUAGE_KEY = "NAVIGATION_LANGUAGE_KEY"
        /**
         * The same id is used to add and remove the line layer and to filter TypedLabel events.
         */
        private const val LINE_LAYER_ID = "NaivgationPreviewLayer"
        private const val DURATION = 1500L
        /**
         * Compared with distanceTo results; 10 is the limit for isAtStart and the destination
         * icon, and 500 is the looser limit for the button check.
         */
        private const val DISTANCE_THRESHOLD = 10f
        private const val MAX_DISTANCE_THRESHOLD = 500f
        /**
         * Stroke widths go through dpToPx, while DEFAULT_LINE_WIDTH and HALO_LINE_WIDTH go to
         * MapLineLayer as they are.
         */
        private const val LINE_STROKE_WIDTH = 3f
        private const val DEFAULT_LINE_STROKE_WIDTH = 1.5f
        private const val LINE_OPACITY = 1f
        private const val DEFAULT_LINE_WIDTH = 5f
        private const val HALO_LINE_WIDTH = 22f

        /**
         * Converts a route's elements to points through NavigationUtils and copies each one into a
         * LatLng, keeping their order.
         */
        internal fun NavigationRoute.toLatLngList(): ArrayList<LatLng> =
            NavigationUtils.toRoutePoints(routeElements).points.map { geoPoint ->
                LatLng(geoPoint.latitude, geoPoint.longitude)
            }.toCollection(arrayListOf())
    }
}
