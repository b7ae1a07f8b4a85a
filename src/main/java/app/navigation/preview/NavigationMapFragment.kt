/*
 * Runs the navigation screen: it reads the destination, the previewed route and display options
 * from saved state or arguments, starts the analytics session bookkeeping and builds its view
 * bindings by hand. It then wires the lanes, instruction card, ETA, speed sign and status bar
 * helpers and adds a child map fragment. Once the map reports it has loaded, it draws the
 * destination and asks NavigationSessionManager for a route. From then on, event-bus handlers feed
 * route results, ETA and instruction data into those helpers and into the analytics session, and
 * end-of-trip events finish the activity with a result. onDestroyView unregisters and clears every
 * helper, closes any open analytics trip and reports which display orientation was used longest.
 */
package app.navigation.preview

import com.zendanex.itraffic.R
import com.zendanex.itraffic.utils.DialogUtils

import app.navigation4.AlertRunnable
import app.route.eta.AlternativeRouteMonitor
import com.zendanex.msgnavigationservices.analytics.AnalyticsGpsPoint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.location.Location
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import com.zendanex.itraffic.app.ConsumerItrafficApp
import events.AppEnteredBackgroundEvent
import app.databinding.ConstraintContentBinding
import app.databinding.HeaderBinding
import app.databinding.IncludedFooterBinding
import app.databinding.IncludedHeaderBinding
import app.databinding.LinearLabelAltBinding
import app.databinding.LinearLabelBinding
import androidx.databinding.DataBindingUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.afollestad.materialdialogs.MaterialDialog
import com.github.ybq.android.spinkit.SpinKitView
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.otaliastudios.cameraview.CameraView
import com.zendanex.itraffic.msgmaps.map.constants.BuiltInMapSymbolsType
import com.zendanex.itraffic.msgmaps.map.constants.MapLanguage
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import com.zendanex.itraffic.msgmaps.map.entities.MapSettingsDescriptor
import com.zendanex.msgcommons.entity.GeoPoint
import com.zendanex.msgcommons.entity.LatLng
import com.zendanex.msgcommons.exceptions.ServerException
import com.zendanex.msgcommons.soundEngine.VoiceStatus
import com.zendanex.msgnavigationservices.analytics.ComingFrom
import com.zendanex.msgnavigationservices.analytics.CompletionStatus
import com.zendanex.msgnavigationservices.analytics.EndedBy
import com.zendanex.msgnavigationservices.analytics.EstimatedVsActualDetails
import com.zendanex.msgnavigationservices.analytics.NavigationDisplayType
import com.zendanex.msgnavigationservices.analytics.NavigationFinishedEvent
import com.zendanex.msgnavigationservices.entity.GpsPoint
import com.zendanex.msgnavigationservices.entity.NavigationRoute
import com.zendanex.msgnavigationservices.entity.RoutAlgorithm
import com.zendanex.msgnavigationservices.entity.RoutePointsAndMls
import com.zendanex.msgnavigationservices.events.NavigationExternalEndingReason
import com.zendanex.msgnavigationservices.ui.NavigationState
import app.util.AppUtils
import androidx.core.content.ContextCompat
import app.navigation2.ConsumerNavigationFragment
import app.alerts.DialogActionListener
import navigationerror.NavigationErrorHandler
import app.geo.FeatureUtils
import app.navigation.utils.DisplayUtils
import app.navigation.utils.VoiceController
import androidx.fragment.app.FragmentActivity
import app.lanes.ui.LanesUiManager
import app.location.events.LocationEvent
import app.location.LocationHolder
import app.logging.AppLogger
import app.map.model2.MapLoadedEvent
import mapevents.MapZoomChangedEvent
import app.map.layers.MapLayerIds
import ui.LocationMapper
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import app.map.MapFragment
import app.map.MapFragmentBuilder
import app.navigation.EndingReasonEvent
import app.navigation.EtaUpdatedEvent
import navevents.NavigationErrorMsgEvent
import app.navigation.NavigationReachedDestinationEvent
import app.navigation.NavigationUiInfoEvent
import navevents.UserAbandonNavigationEvent
import org.greenrobot.eventbus.ThreadMode
import model.route.NewRouteRequestedEvent
import model.route.RouteSummary
import app.tasks.NavigationSessionManager
import app.navigation.eta.RouteSnapshot
import android.os.SystemClock
import app.navigation.analytics.NavigationAnalytics
import app.navigation.analytics.NavigationSummaryData
import java.lang.ref.WeakReference
import java.util.Locale
import app.events.listeners.MiscClickListener
import ui.helpers.ViewHelper

/**
 * Open so that subclasses can replace handleNavigationState, getMapLayers, getMapSettings,
 * startNavWatchdog and onMapLoaded. Most UI work arrives through the EventBus subscriber methods
 * below, and those only run while this fragment is registered. That registration happens in
 * onCreate, and only when the location, destination and algorithm are all present.
 */
open class NavigationMapFragment : Fragment() {

    /**
     * Child map fragment. onViewCreated first looks it up in parentFragmentManager by fragmentTag
     * and only builds a new one when the lookup fails. It stays null until onViewCreated, so every
     * later use goes through a null check.
     */
    var mapFragment: MapFragment? = null
    /**
     * The same tag is used to find an existing map fragment and to add a new one, so a re-created
     * screen reuses the map instead of stacking a second one in the container.
     */
    val fragmentTag = "TAG_NAVIGATION_MAP_FRAGMENT"

    /**
     * Optional route start read from the arguments. Analytics falls back to the current location
     * when it is absent. It is not written in onSaveInstanceState, so after re-creation it is
     * always null.
     */
    var sourcePoint: GeoPoint? = null
    /**
     * Snapshot of LocationHolder.location taken in onCreate. requestRoute uses it as the route
     * start and onMapLoaded uses it to seed the route line, so it must be non-null once setup has
     * passed.
     */
    var currentLocation: Location? = null
    /**
     * Required. When it is missing, onCreate skips all setup and shows the missing-parameters
     * dialog instead.
     */
    var destinationPoint: LatLng? = null
    /**
     * Required alongside currentLocation and destinationPoint. requestRoute force-unwraps it.
     */
    var navigationAlgorithm: RoutAlgorithm? = null
    /**
     * A non-null value marks the trip as coming from the route preview and is reused as the
     * analytics session id. A null value makes onCreate take the GO path and generate a fresh id.
     */
    var sessionId: String? = null


    /**
     * Route chosen on the preview screen, if any. onCreate copies each element's geometry into its
     * path, and requestRoute wraps it in a RouteSnapshot.
     */
    var route: NavigationRoute? = null

    /**Not needed to be serializable as it is only accessed in the life of the fragment*/
    var dialog: MaterialDialog? = null

    /**Not needed to be serializable as it is only accessed in the life of the fragment*/
    var navigationErrorHandler: NavigationErrorHandler? = null
    /**
     * Last location delivered by onLocationReceivedEvent. It is overwritten on every event,
     * including with null.
     */
    var lastLocation: Location? = null
    /**
     * Created at the end of a successful onCreate. onDestroyView cancels it, unregisters it and
     * zeroes its timestamps.
     */
    var navWatchdog: NavigationWatchdog? = null
    /**
     * Whole seconds of SystemClock.elapsedRealtime() at construction. elapsedRealtime keeps
     * counting through deep sleep, so the difference taken later is real elapsed time.
     */
    val creationTime: Int = (SystemClock.elapsedRealtime() / 1000).toInt()
    /**
     * Seconds between construction and the first onDestroyView. It is only set while null, so
     * later destroys keep the first value. For example, created at 1000 s and destroyed at 1450 s
     * gives 450.
     */
    var elapsedOffset: Int? = null
    /**
     * Zero-based index of the previewed route, 0 when the argument is absent. Analytics stores it
     * plus one as the sub-trip index, so index 1 becomes sub-trip 2. It is also passed to
     * AlternativeRouteMonitor and RouteSnapshot.
     */
    var previewRouteIndex: Int = 0
    /**
     * Seconds of elapsedRealtime. It defaults to the time of construction and is replaced by the
     * argument when one is supplied, then saved again in onSaveInstanceState.
     */
    var previewRequestTimestamp: Int = (SystemClock.elapsedRealtime() / 1000).toInt()

    /**
     * Copied into the result intent by finishWithResult. While true, going to the background
     * finishes the activity.
     */
    var navigationCompleted = false
    /**
     * Holds the lanes, instruction card and ETA helpers together with the shared binding. It is
     * only created when the activity layout contains infoView, so every handler that uses it must
     * tolerate null.
     */
    var lanesManager: LanesHolder? = null
    /**
     * Status bar helper. It is only created when the content view has a progressContainer.
     */
    var progressController: NavigationStatusBarHelper? = null
    /**
     * Speed sign controller, created in onViewCreated under the same infoView condition as
     * lanesManager.
     */
    var cardController: SpeedSignController? = null
    /**
     * Read from the ENABLE_DARK_MODE argument. It selects the dark drawables and colours for the
     * helpers and the map.
     */
    var darkMode = false

    /**
     * View binding for the navigation screen layout.
     *
     * Cleared in onDestroyView().
     */
    var binding: ConstraintContentBinding? = null

    /**
     * Points of the latest non-empty route result. It is cleared when a new route is requested,
     * and updateRoutePreview does nothing while it is null.
     */
    var routePoints: List<GeoPoint>? = null
    /**
     * MapLanguage.ARABIC selects Locale("ar") for the helpers and the route request. Any other
     * value, or null, selects English.
     */
    var language: MapLanguage? = null
    /**
     * Draws the route line. It is only created in onMapLoaded when both the current location and
     * the destination are known, so route results are not drawn without it.
     */
    var routeController: NavigationLineDrawer? = null
    /**
     * Route overlay created in onMapLoaded and registered on the bus there. onDestroyView clears
     * its layers and drops its references.
     */
    var mapSymbolController: RouteArrowOverlay? = null

    /**
     * Passed through to AlternativeRouteMonitor and saved with the instance state.
     */
    var deviceId: String? = null
    /**
     * Guards onMapLoaded so that repeated MapLoadedEvents do not create a second set of
     * controllers or a second route request.
     */
    var mapLoaded = false

    /**
     * Starts in PRE_NAVIGATION. It is registered on the bus in onViewCreated only when infoView
     * exists, and onConfigurationChanged reads its state to decide whether to redraw the preview.
     */
    val navigationStateHolder: NavigationStateTracker = NavigationStateTracker().apply {
        navigationState = NavigationState.PRE_NAVIGATION
    }

    //region Fragment Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Let the base Fragment restore itself first. The rest of onCreate only reads bundles and
        // global state.
        super.onCreate(savedInstanceState)

        AppUtils.setTransparentStatusBar(requireActivity())
        // A saved bundle wins over the original arguments, so a re-created fragment resumes with
        // the values written by onSaveInstanceState, which use the same keys.
        val arguments = savedInstanceState ?: getArguments()

        if (arguments != null) {
            // Everything else depends on the destination. Without it, the code falls through to
            // the missing-parameters dialog.
            val destination = arguments.getSerializable("destinationPointLatLngParam") as LatLng?
            if (destination != null) {
                destinationPoint = destination
                route = arguments.getSerializable("navigationRout") as NavigationRoute?
                language = arguments.getSerializable("NAVIGATION_LANGUAGE_KEY") as MapLanguage?
                deviceId = arguments.getString("NAVIGATION_DEVICE_ID_KEY")
                // Defaults to light mode when the key is absent.
                darkMode = arguments.getBoolean("ENABLE_DARK_MODE", false)

                // Elements whose geo part or geometry is null are left unchanged. Only the others
                // get their geometry copied into the path form.
                val navRoute = route
                if (navRoute != null) {
                    for (routeElement in navRoute.routeElements) {
                        val routeElementGeoPart = routeElement.routeElementGeoPart
                        if (routeElementGeoPart != null && routeElementGeoPart.geom != null) {
                            routeElement.routeElementGeoPart.setGeomPath(routeElement.routeElementGeoPart.geom)
                        }
                    }
                }

                // Taken from the shared location holder rather than from the arguments. It may be
                // null, in which case setup is skipped below.
                currentLocation = LocationHolder.location

                // The source arrives as a LatLng and is converted to a GeoPoint. A missing value
                // leaves sourcePoint null.
                sourcePoint = (arguments.getSerializable("sourcePointLocationParam") as LatLng?)?.toGeoPoint()
                navigationAlgorithm = arguments.getSerializable("navigationAlgorithm") as RoutAlgorithm?
                sessionId = arguments.getString("NAVIGATION_SESSION_ID_KEY")
                // Absent keys fall back to route index 0 and to the current uptime in seconds.
                previewRouteIndex = arguments.getInt("NAVIGATION_PREVIEW_ROUTE_INDEX_KEY", 0)
                previewRequestTimestamp = arguments.getInt(
                    "NAVIGATION_PREVIEW_REQUEST_TIMESTAMP_KEY",
                    (SystemClock.elapsedRealtime() / 1000).toInt()
                )

                // All three values are needed for routing. If any is missing, the bus is never
                // registered and the error dialog at the end of onCreate is shown.
                if (currentLocation != null && destinationPoint != null && navigationAlgorithm != null) {
                    // Registration has to happen before the map loads, because onMapLoaded is
                    // itself a bus subscriber and is what triggers the route request.
                    EventBus.getDefault().register(this)

                    // The handler keeps a reference back to this fragment. onDestroyView calls its
                    // onDestroy.
                    val errorHandler = NavigationErrorHandler(context)
                    errorHandler.fragment = this
                    navigationErrorHandler = errorHandler
                    // Keeps the display on while this activity's window is showing navigation.
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                    // Analytics session state is shared and global. It is only touched while the
                    // session manager reports that navigation is active.
                    val sessionManager = NavigationAnalytics.navigationAnalyticsSessionManager
                    // The analytics source is the passed-in source point, or the current location
                    // when none was given.
                    val sourcePointGeoPoint = sourcePoint ?: LocationMapper.toGeoPoint(currentLocation!!)
                    val pointWhenNavigationScreenStarted = LocationMapper.toGeoPoint(currentLocation!!)
                    val destinationGeoPoint = destinationPoint!!.toGeoPoint()
                    val inputSessionId = sessionId
                    val routeIndex = previewRouteIndex
                    // Starts periodic flushing of the log and location writers and subscribes the
                    // session manager to bus events. onDestroyView unregisters it again.
                    if (sessionManager.navigating) {
                        sessionManager.logsWriter.startPeriodicFlush()
                        sessionManager.locationsWriter.startPeriodicFlush()
                        AppUtils.registerBus(sessionManager)
                        sessionManager.logMessage(
                            "nas.onNavigationFragmentCreated() : source=" + sourcePointGeoPoint + " | destination=" + destinationGeoPoint +
                                " | inputSessionId=" + inputSessionId + " | routeIndex=" + routeIndex +
                                "(+1 routeId) | pointWhenNavigationScreenStarted=" + pointWhenNavigationScreenStarted
                        )
                        // With no incoming session id, the trip is a direct GO and gets a new id.
                        // Otherwise it continues the preview session. For example, id "s1" with
                        // route index 1 becomes PREVIEW with sub-trip index 2.
                        if (inputSessionId == null) {
                            sessionManager.comingFrom = ComingFrom.GO
                            sessionManager.sessionId = sessionManager.sessionIdProvider.nextSessionId()
                        } else {
                            sessionManager.comingFrom = ComingFrom.PREVIEW
                            sessionManager.sessionId = inputSessionId
                            sessionManager.subTripIndex = routeIndex + 1
                        }
                        // Always non-null at this point, because both branches above assign
                        // comingFrom.
                        val comingFrom = sessionManager.comingFrom!!
                        val buffer = sessionManager.summaryReporter
                        // Replaces any earlier summary with a fresh version-1 summary. Its start
                        // time, id and estimates are filled in when the first route arrives.
                        buffer.summary = NavigationSummaryData().apply { version = 1 }
                        buffer.summary?.comingFrom = comingFrom
                        sessionManager.subTripStart = sourcePointGeoPoint
                        // previousPoint holds the destination. onNavigationResultAvailableEvent
                        // reads it back as the destination point of the analytics event.
                        sessionManager.previousPoint = destinationGeoPoint
                        // Where the device was when this screen started. It is reported as
                        // pointWhenNavigationScreenStarted in the finished event.
                        sessionManager.initialPoint = pointWhenNavigationScreenStarted
                        // Wall-clock start time. It is required (non-null) before the first route
                        // can create the analytics event.
                        sessionManager.navigationStartTime = System.currentTimeMillis()
                    }

                    // Configuration orientation 1 is ORIENTATION_PORTRAIT and 2 is
                    // ORIENTATION_LANDSCAPE. Any other value leaves the display type null.
                    val displayOrientationTracker = NavigationAnalytics.navigationDisplayTracker
                    val orientation = this.getResources().getConfiguration().orientation
                    val displayType: NavigationDisplayType?
                    if (orientation == 1) {
                        displayType = NavigationDisplayType.PORTRAIT
                    } else if (orientation == 2) {
                        displayType = NavigationDisplayType.LANDSCAPE
                    } else {
                        displayType = null
                    }
                    // Resets both orientation buckets to zero and starts timing now. onPause,
                    // onResume, onConfigurationChanged and onDestroyView all add to these buckets,
                    // and their !! lookups rely on both keys being present.
                    if (displayOrientationTracker.enabled) {
                        AppLogger.log(
                            false,
                            "analytics",
                            "analyticsLog",
                            "initNavigationDisplayParams(initialDisplayType:" + displayType + ")"
                        )
                        displayOrientationTracker.durationsByOrientation.put(NavigationDisplayType.PORTRAIT, 0L)
                        displayOrientationTracker.durationsByOrientation.put(NavigationDisplayType.LANDSCAPE, 0L)
                        displayOrientationTracker.orientationStartMillis = System.currentTimeMillis()
                        displayOrientationTracker.currentOrientation = displayType
                    }
                    // Setup succeeded, so the watchdog starts and the return skips the error
                    // dialog below.
                    startNavWatchdog()
                    return
                }
            }
        }

        // Reached when the bundle, the destination, the location or the algorithm is missing. In
        // that case the bus was never registered and no analytics state was touched.
        DialogUtils.showDialogWithResources(
            context,
            R.string.error_navigation,
            R.string.error_missing_params,
            false,
            DialogActionListener(
                1,
                this
            )
        )
    }

    /**
     * Final so that subclasses cannot change the layout wiring. It inflates the content layout
     * without attaching it and resolves every required child by id within a chosen parent, so that
     * ids repeated in different sub-layouts resolve to the right view. Some lookups are only
     * presence checks whose result is dropped. The found views are then assembled into the binding
     * objects kept in binding.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every required view must be present; a missing one fails with its resource name.
        fun missingView(parent: View, id: Int): Nothing {
            val resourceName = parent.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        val view =
            inflater.inflate(R.layout.content, container, false)
        // Every lookup below uses the same pattern: a wrong cast or a missing id fails inflation
        // here, before any helper can use a partial binding.
        val actionsBar = ViewHelper.findChildById(R.id.actionsBar, view) as LinearLayout?
            ?: missingView(view, R.id.actionsBar)
        val guidelineTop = ViewHelper.findChildById(R.id.guidelineTop, view) as Guideline?
            ?: missingView(view, R.id.guidelineTop)
        // Presence check only. The binding later exposes a contentLayout that
        // handleNavigationState and updateActionsBarMargin use.
        ViewHelper.findChildById(R.id.contentLayout, view) as ConstraintLayout?
            ?: missingView(view, R.id.contentLayout)

        // The instruction sub-layout is the search root for the header views below.
        val instructionsView = ViewHelper.findChildById(R.id.instructions, view)
            ?: missingView(view, R.id.instructions)
        val distanceText = ViewHelper.findChildById(R.id.distanceText, instructionsView) as TextView?
            ?: missingView(instructionsView, R.id.distanceText)

        val streetLabelView = ViewHelper.findChildById(R.id.streetLabel, instructionsView)
            ?: missingView(instructionsView, R.id.streetLabel)

        // leftImage is also looked up under the lanes panel, so each search is scoped to its own
        // parent.
        ViewHelper.findChildById(R.id.leftImage, streetLabelView) as ImageView?
            ?: missingView(streetLabelView, R.id.leftImage)
        val leftLabel = ViewHelper.findChildById(R.id.leftLabel, streetLabelView) as TextView?
            ?: missingView(streetLabelView, R.id.leftLabel)

        // Needs a LinearLayout root. The cast fails if the streetLabel view has another type.
        val linearLabelBinding = LinearLabelBinding(
            streetLabelView as LinearLayout,
            leftLabel
        )

        ViewHelper.findChildById(R.id.centerLayout, instructionsView)
            ?: missingView(instructionsView, R.id.centerLayout)
        val titleText = ViewHelper.findChildById(R.id.titleText, instructionsView) as AppCompatTextView?
            ?: missingView(instructionsView, R.id.titleText)
        val optionsButton = ViewHelper.findChildById(R.id.optionsButton, instructionsView) as ImageView?
            ?: missingView(instructionsView, R.id.optionsButton)
        val containerLayout = ViewHelper.findChildById(R.id.container, instructionsView) as CardView?
            ?: missingView(instructionsView, R.id.container)
        val spinner = ViewHelper.findChildById(R.id.spinner, instructionsView) as SpinKitView?
            ?: missingView(instructionsView, R.id.spinner)
        val title = ViewHelper.findChildById(R.id.title, instructionsView) as TextView?
            ?: missingView(instructionsView, R.id.title)

        // The header binding needs a RelativeLayout root, the distance text, the street label
        // binding and the title, options, container, spinner and title views.
        val instructions = IncludedHeaderBinding(
            instructionsView as RelativeLayout,
            distanceText,
            linearLabelBinding,
            titleText,
            optionsButton,
            containerLayout,
            spinner,
            title
        )

        // The lanes panel is the search root for the footer views below.
        val lanesView = ViewHelper.findChildById(R.id.lanesPanel, view)
            ?: missingView(view, R.id.lanesPanel)

        val divider = ViewHelper.findChildById(R.id.divider, lanesView)
            ?: missingView(lanesView, R.id.divider)

        val trailing = ViewHelper.findChildById(R.id.trailing, lanesView) as LinearLayout?
            ?: missingView(lanesView, R.id.trailing)

        val more = ViewHelper.findChildById(R.id.more, lanesView) as TextView?
            ?: missingView(lanesView, R.id.more)

        val leading = ViewHelper.findChildById(R.id.leading, lanesView)
            ?: missingView(lanesView, R.id.leading)

        // The same leftImage and leftLabel ids as in the street label, resolved here inside the
        // leading layout.
        ViewHelper.findChildById(R.id.leftImage, leading) as ImageView?
            ?: missingView(leading, R.id.leftImage)

        val text = ViewHelper.findChildById(R.id.leftLabel, leading) as TextView?
            ?: missingView(leading, R.id.leftLabel)

        val linearLabelAltBinding = LinearLabelAltBinding(
            leading as LinearLayout,
            text
        )

        val label = ViewHelper.findChildById(R.id.label, lanesView) as TextView?
            ?: missingView(lanesView, R.id.label)

        val actionImage = ViewHelper.findChildById(R.id.actionImage, lanesView) as ImageView?
            ?: missingView(lanesView, R.id.actionImage)

        val container_single = ViewHelper.findChildById(R.id.container_single, lanesView) as LinearLayout?
            ?: missingView(lanesView, R.id.container_single)


        val container_single_text =
            ViewHelper.findChildById(R.id.container_single_text, lanesView) as AppCompatTextView?
                ?: missingView(lanesView, R.id.container_single_text)


        // The footer binding groups the lanes panel views. Its root must be a RelativeLayout.
        val lanesPanel = IncludedFooterBinding(
            lanesView as RelativeLayout,
            divider,
            trailing,
            more,
            linearLabelAltBinding,
            label,
            actionImage,
            container_single,
            container_single_text
        )

        val lowerBarView = ViewHelper.findChildById(R.id.lowerBar, view)
            ?: missingView(view, R.id.lowerBar)

        // The lower bar uses generated data binding instead of the manual lookups. The cast turns
        // a null result into an exception.
        val lowerBar = DataBindingUtil.bind<HeaderBinding>(lowerBarView) as HeaderBinding

        // The inflated root must be a ConstraintLayout, because it becomes the binding root and is
        // returned.
        val root = view as ConstraintLayout

        // Container into which onViewCreated adds the map fragment. Only its presence is checked
        // here.
        ViewHelper.findChildById(R.id.mapFragment, view) as FrameLayout?
            ?: missingView(view, R.id.mapFragment)

        val progressContainer = ViewHelper.findChildById(R.id.progressContainer, view)
            ?: missingView(view, R.id.progressContainer)

        ViewHelper.findChildById(R.id.icon, view) as ImageView?
            ?: missingView(view, R.id.icon)
        val status = ViewHelper.findChildById(R.id.status, view) as TextView?
            ?: missingView(view, R.id.status)
        val textSpeed = ViewHelper.findChildById(R.id.textSpeed, view) as TextView?
            ?: missingView(view, R.id.textSpeed)
        val frame = ViewHelper.findChildById(R.id.frame, view) as FrameLayout?
            ?: missingView(view, R.id.frame)
        val progressBar = ViewHelper.findChildById(R.id.progressBar, view) as Guideline?
            ?: missingView(view, R.id.progressBar)

        ViewHelper.findChildById(R.id.separator, view) as ImageView?
            ?: missingView(view, R.id.separator)

        val helpButton = ViewHelper.findChildById(R.id.helpButton, view) as ImageView?
            ?: missingView(view, R.id.helpButton)
        val signContainer = ViewHelper.findChildById(R.id.signContainer, view) as ConstraintLayout?
            ?: missingView(view, R.id.signContainer)

        ViewHelper.findChildById(R.id.sign, view) as ImageView?
            ?: missingView(view, R.id.sign)

        ViewHelper.findChildById(R.id.sign1, view) as ImageView?
            ?: missingView(view, R.id.sign1)

        ViewHelper.findChildById(R.id.defaultText, view) as ConstraintLayout?
            ?: missingView(view, R.id.defaultText)

        ViewHelper.findChildById(R.id.overlayText, view) as ImageView?
            ?: missingView(view, R.id.overlayText)

        ViewHelper.findChildById(R.id.speedText, view) as ImageView?
            ?: missingView(view, R.id.speedText)

        ViewHelper.findChildById(R.id.ringText, view) as ImageView?
            ?: missingView(view, R.id.ringText)

        ViewHelper.findChildById(R.id.summary, view) as TextView?
            ?: missingView(view, R.id.summary)

        // Only the views passed here are reachable later through binding. onDestroyView sets
        // binding to null, so code that runs after that point must not use binding!!.
        binding = ConstraintContentBinding(
            root,
            actionsBar,
            guidelineTop,
            instructions,
            lanesPanel,
            lowerBar,
            progressContainer,
            status,
            textSpeed,
            frame,
            progressBar,
            helpButton,
            signContainer
        )
        // Returning the root makes it this fragment's view, which onViewCreated then reads through
        // this.view.
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The separator is looked up through the activity. If it is absent, nothing changes.
        if (darkMode) {
            val contentView = activity?.findViewById<ImageView>(R.id.separator)
            contentView?.setImageResource(R.drawable.horizontal_separator_dark)
        }
        activity?.findViewById<TextView>(R.id.textSpeed)
        // The helper controllers are only built when the activity layout contains infoView.
        // Without it, lanesManager, cardController and the state holder's registration are all
        // skipped.
        if (activity?.findViewById<ConstraintLayout>(R.id.infoView) != null) {
            // Binds the actions bar below the divider or the container, according to the current
            // orientation.
            updateActionsBarMargin(isLandscape())
            val weakRef = WeakReference<Fragment>(this)
            // Arabic gets the "ar" locale and everything else gets English. The same rule is used
            // in requestRoute.
            val controllerLanguage = if (language === MapLanguage.ARABIC) Locale("ar") else Locale.ENGLISH
            val isDarkMode = darkMode
            val holder = LanesHolder()
            lanesManager = holder
            val bnd = binding!!
            val isLandscape = isLandscape()
            holder.binding = bnd
            // The top guideline sits at 48 percent of the height in landscape and at the bottom
            // edge in portrait. onConfigurationChanged repeats this rule.
            bnd.topGuideline.setGuidelinePercent(if (isLandscape) 0.48f else 1.0f)

            val lanesBinding = holder.binding
            if (lanesBinding != null) {
                AppLogger.log(false, "lanes", "lanesLog", "initLanesManager()")
                // The manager holds weak references to this fragment and to the footer, so it does
                // not keep the fragment alive after destruction.
                val lanesUiManager = LanesUiManager(
                    weakRef,
                    WeakReference(lanesBinding.footer),
                    controllerLanguage,
                    isDarkMode
                )
                holder.lanesUiManager = lanesUiManager
                // Registered before updateLayout. onDestroyView unregisters it through
                // lanesManager.
                AppUtils.registerBus(lanesUiManager)
                lanesUiManager.updateLayout()
                AppLogger.log(false, "lanes", "lanesLog", "LanesUIManager.LanesUIManager start()")
            }

            val instructionsBinding = holder.binding
            if (instructionsBinding != null) {
                // The card helper works on the header binding with the same locale. It is
                // registered on the bus at the end of this block.
                val helper = CardLayoutHelper(weakRef, instructionsBinding.header, controllerLanguage)
                holder.cardLayoutHelper = helper
                val context = weakRef.get()?.context
                val card = helper.binding
                // Dark colours are applied only when the fragment still has a context and the
                // helper exposes a binding.
                if (isDarkMode && context != null && card != null) {
                    card.cardView.setCardBackgroundColor(
                        ContextCompat.getColor(context, R.color.dark_card_background)
                    )
                    card.label.rootLayout.setBackgroundResource(R.drawable.dark_label_background)
                }
                helper.applyLayoutParams()
                // Right-to-left text is aligned to the end for the Arabic locale only. The
                // comparison ignores case.
                if (controllerLanguage.language.equals("ar", ignoreCase = true)) {
                    card?.titleText?.gravity = Gravity.END
                    card?.subtitleText?.gravity = Gravity.END
                }
                AppUtils.registerBus(helper)
            }

            val lowerBarHolder = holder.binding
            if (lowerBarHolder != null) {
                // The ETA updater works on the summary part of the shared binding and reads it
                // back through a weak reference.
                val updater = EtaTextUpdater(weakRef, lowerBarHolder.summary)
                holder.etaTextUpdater = updater
                val context = weakRef.get()?.context
                if (context != null) {
                    val bar = updater.bindingRef.get()
                    if (isDarkMode && bar != null) {
                        bar.container.setBackgroundResource(R.drawable.dark_lower_bar_background)
                        bar.titleText.setTextColor(
                            ContextCompat.getColor(context, R.color.dark_primary_text)
                        )
                        bar.subtitleText.setTextColor(
                            ContextCompat.getColor(context, R.color.dark_secondary_text)
                        )
                    }
                    if (bar != null) {
                        // The back icon and the action image get their listeners only when the
                        // bound view is still reachable.
                        bar.iconImage.setOnClickListener(PreviewBackClickListener())
                        bar.actionImage?.setOnClickListener(MiscClickListener(1, bar))
                    }
                }
            }

            // The speed sign controller gets the full binding, is registered on the bus and then
            // lays out its sign for the current orientation.
            val signController = SpeedSignController(darkMode)
            cardController = signController
            signController.binding = binding!!
            val signLandscape = isLandscape()
            AppUtils.registerBus(signController)
            signController.updateSignLayout(signLandscape)

            // The state holder only receives bus events once this line has run, so without
            // infoView it keeps PRE_NAVIGATION.
            AppUtils.registerBus(navigationStateHolder)
        }

        // this.view is the root returned by onCreateView, which is the same view passed in here.
        val contentView = this.view
        var progressContainer: View? = null
        if (contentView != null) {
            progressContainer = contentView.findViewById<View>(R.id.progressContainer)
        }

        if (progressContainer != null) {
            val weakRef = WeakReference<Fragment>(this)
            val isDarkMode = darkMode
            // The status bar helper is registered on the bus and immediately applies its inset and
            // background colour for the current mode.
            progressController = NavigationStatusBarHelper(weakRef, progressContainer, isDarkMode).apply {
                AppUtils.registerBus(this)
                applyStatusBarInset()
                updateBackgroundColor()
            }
        }


        val weakFragment = WeakReference(this)
        val isDarkMode = darkMode
        // Shows the voice icon only when a sound engine exists and reports a status.
        val voiceController = VoiceController(weakFragment, isDarkMode)
        val soundEngine = voiceController.soundEngine
        if (soundEngine != null) {
            val currentStatus = soundEngine.getVoiceStatus()
            if (currentStatus != null) {
                voiceController.showVoiceIcon(currentStatus)
            }
        }
        // A map fragment left over from an earlier instance is found by tag and reused, so no
        // second map is added.
        mapFragment = parentFragmentManager.findFragmentByTag(fragmentTag) as MapFragment?

        if (mapFragment == null) {
            // Navigation-mode map with POIs, traffic, speed cameras, road blocks and the location
            // puck enabled, and the logo and long-click disabled.
            val builder = MapFragmentBuilder(MapMode.NAVIGATION).apply {
                hideLogo = true
                poisEnabled = true
                setMyLocation(true, true)
                trafficEnabled = true
                speedCamerasEnabled = true
                roadBlocksEnabled = true

                // A null language falls back to English map labels.
                setMapLanguage(this@NavigationMapFragment.language ?: MapLanguage.ENGLISH)

                longClickEnabled = false
                // Both paddings start at zero, and uiPadding is then replaced below with
                // orientation-dependent values.
                padding = EdgeInsets(0.0, 0.0, 0.0, 0.0)
                uiPadding = EdgeInsets(0.0, 0.0, 0.0, 0.0)

                // These are the same side, bottom and top values that onConfigurationChanged
                // recomputes, and they are passed in the same order.
                val sidePadding = getSidePadding().toDouble()
                val bottomPadding = getBottomPadding(isLandscape()).toDouble()
                val topPadding =
                    (activity?.resources?.getDimension(R.dimen.primaryCenterLabelTopMargin)?.toInt() ?: 0).toDouble()
                uiPadding = EdgeInsets(sidePadding, 0.0, bottomPadding, topPadding)

                // The first inset is the sum of two dimensions. A missing activity counts each
                // dimension as 0.
                compassPadding = EdgeInsets(
                    ((activity?.resources?.getDimension(R.dimen.distanceTextSize)?.toInt()
                        ?: 0) + (activity?.resources?.getDimension(R.dimen.labelLeading)?.toInt()
                        ?: 0)).toDouble(),
                    0.0,
                    0.0,
                    0.0
                )

                speedCamerasEnabled = true
                // A subclass that supplies a settings descriptor also disables the map settings
                // button.
                getMapSettings()?.let {
                    mapSettingsButtonEnabled = false
                    mapSettingsDescriptor = it
                }

                // Layer order comes from getMapLayers, which subclasses may replace.
                addLayersOrder(getMapLayers())

                // Dark map style is set only when this fragment is in dark mode. Otherwise the
                // builder's default is kept.
                if (this@NavigationMapFragment.darkMode) {
                    darkMode = true
                }
            }
            val mapFragment = builder.build()
            // The map is added to the parent's fragment manager in the mapFragment container under
            // fragmentTag, which is what allows the lookup above to find it later.
            parentFragmentManager
                .beginTransaction()
                .add(R.id.mapFragment, mapFragment, fragmentTag)
                .commit()
            this.mapFragment = mapFragment
        }

        // The music stream volume is read from the system. A value of 0 counts as the system
        // volume being off.
        val audioManager = ConsumerItrafficApp.appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val systemVolumeEnabled = volume > 0

        // Read mute preference
        val prefs = requireContext().applicationContext.getSharedPreferences(
            "nav_mute_state_repo",
            Context.MODE_PRIVATE
        )
        val storedVoiceStatus = prefs.getInt(
            "VOICE_ENABLEMENT_KEY",
            VoiceStatus.UNMUTED.tag
        )

        val appVoiceEnabled = VoiceStatus.fromTag(storedVoiceStatus) != VoiceStatus.MUTED


        // Only one toast is shown, and the system volume message takes priority over the app mute
        // message.
        if (!systemVolumeEnabled) {
            Toast.makeText(requireContext(), getString(R.string.volume_off_alert), Toast.LENGTH_SHORT).show()
        } else if (!appVoiceEnabled) {
            Toast.makeText(requireContext(), getString(R.string.app_mute_alert), Toast.LENGTH_SHORT).show()
        }

        // The optional camera view follows the view lifecycle, so it stops with the view rather
        // than with the fragment.
        val cameraViewCamera: CameraView? = view.findViewById<CameraView>(R.id.cameraViewCamera)
        cameraViewCamera?.setLifecycleOwner(getViewLifecycleOwner())
    }

    /**
     * Restarts timing for the current orientation. setOrientation is called only when the tracker
     * already had an orientation and it differs from the one found now. An orientation other than
     * portrait or landscape returns without changes.
     */
    override fun onResume() {
        super.onResume()
        val orientation = this.getResources().getConfiguration().orientation
        val displayOrientationTracker = NavigationAnalytics.navigationDisplayTracker
        if (displayOrientationTracker.enabled) {
            val displayType: NavigationDisplayType?
            if (orientation == 1) {
                displayType = NavigationDisplayType.PORTRAIT
            } else if (orientation == 2) {
                displayType = NavigationDisplayType.LANDSCAPE
            } else {
                return
            }
            // The start time is reset before the comparison, so the time spent paused is never
            // counted towards any orientation.
            displayOrientationTracker.orientationStartMillis = System.currentTimeMillis() // update start time
            if (displayOrientationTracker.currentOrientation != null && displayType !== displayOrientationTracker.currentOrientation) {
                AppLogger.log(
                    false,
                    "analytics",
                    "analyticsLog",
                    "onNavigationFragmentResumed() detected changed orientation ,  orientation value =" + displayType + " "
                )
                displayOrientationTracker.setOrientation(displayType)
            } else {
                AppLogger.log(
                    false,
                    "analytics",
                    "analyticsLog",
                    "onNavigationFragmentResumed() ignored because orientation did not change "
                )
            }
        }
    }

    /**
     * Closes the current timing segment. The time since orientationStartMillis is added to the
     * current orientation's bucket and the start time is moved to now. For example, a start at
     * 10,000 ms and a pause at 25,000 ms adds 15,000 ms. With no current orientation, nothing is
     * added.
     */
    override fun onPause() {
        super.onPause()
        val displayOrientationTracker = NavigationAnalytics.navigationDisplayTracker
        if (displayOrientationTracker.enabled) {
            AppLogger.log(
                false,
                "analytics",
                "analyticsLog",
                "onNavigationFragmentPaused() will pause time calculation"
            )
            val now = System.currentTimeMillis()
            val currentOrientation = displayOrientationTracker.currentOrientation
            if (currentOrientation != null) {
                val elapsed = now - displayOrientationTracker.orientationStartMillis
                AppLogger.log(
                    false,
                    "analytics",
                    "analyticsLog",
                    "adding " + AppUtils.formatDuration(elapsed) + "  to orientation " + currentOrientation
                )
                // The !! relies on both buckets having been seeded with 0 in onCreate.
                displayOrientationTracker.durationsByOrientation.put(
                    currentOrientation,
                    displayOrientationTracker.durationsByOrientation.get(currentOrientation)!! + elapsed
                )
                displayOrientationTracker.orientationStartMillis = now
            }
        }
    }

    /**
     * Writes the same keys that onCreate reads, so a restored instance takes the same branch.
     * currentLocation is not saved and is read again from LocationHolder.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("NAVIGATION_SESSION_ID_KEY", sessionId)
        outState.putSerializable("destinationPointLatLngParam", destinationPoint)
        outState.putSerializable("navigationRout", route)
        outState.putSerializable("NAVIGATION_LANGUAGE_KEY", language)
        outState.putSerializable("NAVIGATION_DEVICE_ID_KEY", deviceId)
        outState.putSerializable("navigationAlgorithm", navigationAlgorithm)
        outState.putInt("NAVIGATION_PREVIEW_ROUTE_INDEX_KEY", previewRouteIndex)
        outState.putInt("NAVIGATION_PREVIEW_REQUEST_TIMESTAMP_KEY", previewRequestTimestamp)
        outState.putBoolean("ENABLE_DARK_MODE", darkMode)
    }

    /**
     * Teardown runs roughly in reverse order of setup: the bus, dialogs, the error handler, the
     * watchdog, the navigation session, each helper, analytics and finally the binding. super is
     * called last.
     */
    override fun onDestroyView() {
        // Set once. On a later destroy the first offset is kept.
        if (elapsedOffset == null) {
            elapsedOffset = (SystemClock.elapsedRealtime() / 1000).toInt() - creationTime
        }

        // Called unconditionally, including when onCreate never registered this fragment.
        EventBus.getDefault().unregister(this)
        DialogUtils.dismissDialog(dialog)
        val errorHandler = navigationErrorHandler
        if (errorHandler != null) {
            errorHandler.onDestroy()
        }

        val watchdog = navWatchdog
        if (watchdog != null) {
            AppLogger.log(
                true,
                "navWatchdog",
                "navWatchdogLog",
                "onDestroy()"
            )
            // The watchdog's background timer is cancelled and its timestamps are zeroed, so it
            // cannot act after the screen is gone.
            watchdog.cancelBackgroundKillWatchdog2()
            AppUtils.unregisterBus(watchdog)
            watchdog.lastEventTime = 0L
            watchdog.backgroundTimestamp = null
        }

        // Stops the route session that requestRoute started through the same application-level
        // instance.
        NavigationSessionManager.getInstance(requireContext().applicationContext).stop2()

        // Pending messages on the sign controller's handler are dropped before its binding is
        // cleared, so none run against a null binding.
        cardController?.let { controller ->

            AppUtils.unregisterBus(controller)
            controller.handler?.removeCallbacksAndMessages(null)
            controller.binding = null
        }

        // The route line layers are removed before the controller's map and context are cleared,
        // and its traffic task is stopped.
        routeController?.let { controller ->
            controller.removeLayers()
            controller.context = null
            controller.mapFragment = null
            controller.trafficTask?.stop()
            AppUtils.unregisterBus(controller)
        }

        // Overlay layers are cleared while the layer host and map references are still set. The
        // references are dropped afterwards.
        mapSymbolController?.let { controller ->
            controller.clearLayers()
            controller.layerHost = null
            controller.context = null
            controller.map = null
            AppUtils.unregisterBus(controller)
        }

        progressController?.let { AppUtils.unregisterBus(it) }

        AppUtils.unregisterBus(navigationStateHolder)
        val sessionManager = NavigationAnalytics.navigationAnalyticsSessionManager

        // Under the session manager's lock, the summary buffer is reset and disabled. If a
        // finished event is still open, the trip was started but never ended, so the last sub-trip
        // is closed as ABORTION and the event is sent as APP_KILLED before the session is reset.
        synchronized(sessionManager) {
            if (sessionManager.navigating) {
                val buffer = sessionManager.summaryReporter
                buffer.pendingSummaries = ArrayList<Any>()
                buffer.summary = null
                buffer.enabled = false
                buffer.dirty = false
                sessionManager.logMessage("nas.onNavigationFragmentDestroyed() ")
                AppUtils.unregisterBus(sessionManager)
                if (sessionManager.navigationEvent != null) {
                    sessionManager.logMessage("nas.forceCloseNavigationFinishedEventIfNeeded() need to close the trip , the user killed the trip from the task manager")
                    sessionManager.closeLastSubTrip(EndedBy.ABORTION)
                    sessionManager.closeAndSendNavigationFinishedEvent(CompletionStatus.APP_KILLED)
                } else {
                    sessionManager.logMessage("nas.forceCloseNavigationFinishedEventIfNeeded() not need to force close anything , all is good!")
                }
                sessionManager.resetNavigationSession()
            }
        }

        // The final segment is added, the orientation with the larger total is picked and one
        // display-mode event is logged. The tracker is then reset to empty buckets.
        val displayTracker = NavigationAnalytics.navigationDisplayTracker
        if (displayTracker.enabled) {
            val now = System.currentTimeMillis()
            val currentOrientation = displayTracker.currentOrientation

            if (currentOrientation != null) {
                val durations = displayTracker.durationsByOrientation
                // The !! relies on both buckets having been seeded in onCreate.
                val previousDuration = durations.get(currentOrientation)!!
                durations.put(
                    currentOrientation,
                    now - displayTracker.orientationStartMillis + previousDuration
                )
            }

            var preferredOrientation = NavigationDisplayType.PORTRAIT
            var preferredDuration = displayTracker.durationsByOrientation.get(NavigationDisplayType.PORTRAIT)!!
            val landscapeDuration = displayTracker.durationsByOrientation.get(NavigationDisplayType.LANDSCAPE)!!

            // When both totals are below 10000 milliseconds, no display-mode event is sent.
            if (preferredDuration < 10000L && landscapeDuration < 10000L) {
                AppLogger.log(
                    false,
                    "analytics",
                    "analyticsLog",
                    "Navigation Display event dropped because both display were less than a minute!"
                )
            } else {
                // Ties go to landscape because the comparison is <=. For example, 40,000 ms in
                // portrait and 40,000 ms in landscape report LANDSCAPE.
                if (preferredDuration <= landscapeDuration) {
                    preferredOrientation = NavigationDisplayType.LANDSCAPE
                    preferredDuration = landscapeDuration
                }

                val formattedDurations = displayTracker.durationsByOrientation.map {
                    Pair(it.key, AppUtils.formatDuration(it.value))
                }
                AppLogger.log(
                    false,
                    "analytics",
                    "analyticsLog",
                    "Navigation Display to Orientation map is " + formattedDurations.toMap()
                )
                AppLogger.log(
                    false, "analytics", "analyticsLog",
                    "Orientation with higher duration: " + preferredOrientation + " with " + AppUtils.formatDuration(
                        preferredDuration
                    )
                )

                NavigationAnalytics.logEvent(
                    "navigation.navigation_display_mode",
                    mapOf(Pair("display", preferredOrientation)),
                    System.currentTimeMillis()
                )
            }
            // A fresh map with both keys at zero, so a later screen can use !! lookups after it
            // seeds its start time.
            displayTracker.durationsByOrientation = linkedMapOf(
                Pair(NavigationDisplayType.PORTRAIT, 0L),
                Pair(NavigationDisplayType.LANDSCAPE, 0L)
            )
            displayTracker.currentOrientation = null
            displayTracker.orientationStartMillis = 0L
        }

        val betterRouteSuggestionTracker = NavigationAnalytics.betterRouteAnalyticsTracker

        // Under the tracker's lock, a pending better-route suggestion is dropped when the tracker
        // is enabled.
        synchronized(betterRouteSuggestionTracker) {
            if (betterRouteSuggestionTracker.enabled) {
                betterRouteSuggestionTracker.betterRouteSuggested = null
            }
        }

        // Unregisters the lanes manager and the card helper and detaches the shared binding from
        // the holder.
        lanesManager?.let { holder ->

            holder.lanesUiManager?.let { manager ->
                AppUtils.unregisterBus(manager)
                AppLogger.log(
                    false,
                    "lanes",
                    "lanesLog",
                    "LanesUIManager stop()"
                )
            }
            holder.cardLayoutHelper?.let { helper ->
                AppUtils.unregisterBus(helper)
            }
            holder.binding = null
        }

        // Cleared last among this fragment's state, because the helpers above may still reach
        // views through it while they are being unregistered.
        binding = null
        super.onDestroyView()
    }

    //endregion


    fun isLandscape(): Boolean =
        resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Does nothing when the fragment is detached. Otherwise it always returns RESULT_OK with
     * IS_NAVIGATION_COMPLETED set from navigationCompleted and then finishes the activity.
     */
    fun finishWithResult() {
        val activity = this.activity ?: return
        val result = Intent().apply { putExtra("IS_NAVIGATION_COMPLETED", navigationCompleted) }
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }

    /**
     * Handles navigation state transitions to update UI and map state.
     *
     * Responsibilities:
     *  - Tints the lower bar action and hides or shows the top panels for route preview.
     *  - Updates the status bar helper for the preview state.
     *  - Updates the route preview on the map, or resumes tracking when the preview ends.
     *
     * @param onNavigationStateChanged Event with the previous and current [NavigationState].
     */
    open fun handleNavigationState(onNavigationStateChanged: NavigationStateChangedEvent) {
        // Only the new state and the previous state are used.
        val state = onNavigationStateChanged.navigationState

        // Show/hide setup UI
        lanesManager?.let { holder ->
            holder.binding?.let { constantBinding ->
                holder.etaTextUpdater?.let { updater ->
                    updater.fragmentRef.get()?.context?.let { context ->
                        updater.bindingRef.get()?.let { etaBinding ->
                            etaBinding.actionImage.apply {
                                // The lower bar action image is tinted with the primary colour
                                // during route preview and left untinted in every other state.
                                // Each step of the chain is skipped when a reference has been
                                // lost.
                                if (state == NavigationState.ROUTE_PREVIEW) {
                                    setColorFilter(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.colorPrimary
                                        ), PorterDuff.Mode.SRC_IN
                                    )
                                } else {
                                    setColorFilter(null)
                                }
                            }
                        }
                    }
                }

                val frame = constantBinding.frame
                val actionsBar = constantBinding.contentLayout
                val signContainer = constantBinding.container

                // Route preview hides the sign container, the content layout and the frame. Any
                // other state shows all three again.
                if (state == NavigationState.ROUTE_PREVIEW) {
                    signContainer.visibility = View.GONE
                    actionsBar.visibility = View.GONE
                    frame.visibility = View.GONE
                } else {
                    signContainer.visibility = View.VISIBLE
                    actionsBar.visibility = View.VISIBLE
                    frame.visibility = View.VISIBLE
                }
            }
        }


        // Update progress bar UI
        progressController?.apply {
            // lanesAvailable is true only during route preview. The background colour is
            // recomputed right after.
            lanesAvailable = (state == NavigationState.ROUTE_PREVIEW)
            updateBackgroundColor()
        }

        // Handle map updates
        when (state) {
            // Entering or staying in preview fits the camera to the remaining route.
            NavigationState.ROUTE_PREVIEW -> updateRoutePreview(this@NavigationMapFragment, isLandscape())

            else -> {
                // On leaving preview the title is hidden and location tracking resumes. binding!!
                // means this must not arrive after onDestroyView.
                if (onNavigationStateChanged.oldNavigationState == NavigationState.ROUTE_PREVIEW) {
                    binding!!.titleText.visibility = View.GONE
                    mapFragment?.locationController?.resumeTracking()
                }
            }
        }
    }


    /**
     * Landscape needs no side inset and returns 0. In portrait the result is the sum of two
     * dimensions, and each one counts as 0 when the fragment has no activity.
     */
    fun getSidePadding(): Int {
        if (isLandscape()) {
            return 0
        } else {
            val left = (activity?.resources?.getDimension(R.dimen.distanceTextSize) ?: 0f).toInt()
            val right = (activity?.resources?.getDimension(R.dimen.labelLeading) ?: 0f).toInt()
            return left + right
        }
    }

    /**
     * Map layer ids handed to the map builder as the layer order.
     */
    open fun getMapLayers(): List<String> {
        // Defaults to the navigation layer set. onViewCreated passes the result to the map builder
        // as the layer order.
        return MapLayerIds.NAVIGATION
    }

    /**
     * Callback for when the map has been successfully loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMapLoaded(mapLoadedSuccessfullyEvent: MapLoadedEvent) {
        // Only the first MapLoadedEvent is handled. Later ones return at once.
        if (mapLoaded) {
            return
        }

        mapLoaded = true

        val location = currentLocation
        val destination = destinationPoint
        // The route line controller is created only when both the start and the destination are
        // known. Route results are not drawn without it.
        if (location != null && destination != null) {
            val context = requireContext()
            val layerRegistry = mapFragment?.layerRegistry
            val locationPoint = GpsPoint(location.latitude, location.longitude)
            val destinationGpsPoint = GpsPoint(destination.latitude, destination.longitude)
            routeController = NavigationLineDrawer(context, layerRegistry, locationPoint, destinationGpsPoint, darkMode)
        }

        val context = requireContext()
        val map = mapFragment?.mapboxMap
        val layerRegistry = mapFragment?.layerRegistry
        // The map and the registry may be null if the map fragment is missing. They are passed
        // through as they are.
        val overlay = RouteArrowOverlay(context, map, layerRegistry)
        mapSymbolController = overlay
        AppUtils.registerBus(overlay)

        // The route is requested after the drawing controllers exist, so the first RouteSummary
        // can be drawn as soon as it arrives.
        requestRoute()

        // A single point symbol at the destination, shown with the destination image anchored at
        // its centre. The !! relies on the destination check in onCreate.
        val mapIcon = MapIcon(
            "destination Point Image",
            R.drawable.destination_point_image,
            AnchorPosition.CenterAnchor()
        )
        val mapSymbol = MapSymbol(
            0,
            BuiltInMapSymbolsType.MAP_POI.value,
            null, null,
            destinationPoint!!.latitude,
            destinationPoint!!.longitude,
            mapIcon,
            null
        )
        val features = setOf(mapSymbol)
        val symbolLayer = MapSymbolLayer(
            "Destination Point",
            features, 5f,
            22f, false
        )

        mapFragment?.addSymbolLayer(symbolLayer)
        // The lower bar action image is made visible only after the map has loaded.
        val etaHolder = lanesManager
        if (etaHolder != null) {
            val etaUpdater = etaHolder.etaTextUpdater
            if (etaUpdater != null) {
                etaUpdater.bindingRef.get()?.let { binding ->
                    binding.actionImage.apply {
                        visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Requests navigation from the current location to the destination,
     * passing the previewed route along when there is one.
     */
    fun requestRoute() {
        // Returns quietly without a destination or a shared location. The shared location seeds
        // the alternative-route monitor, while the route itself starts from currentLocation, which
        // must be non-null.
        val dest = destinationPoint ?: return
        val currLoc = LocationHolder.location ?: return
        val winner = route
        val alternativeRouteMonitor = AlternativeRouteMonitor(
            requireContext().applicationContext,
            currLoc,
            GpsPoint(dest.latitude, dest.longitude),
            deviceId,
            previewRouteIndex,
            language ?: MapLanguage.ENGLISH
        )
        // When a previewed route exists, its algorithm, id and preview index go along as a
        // snapshot. Otherwise null is passed.
        val previewSnapshot = winner?.let {
            RouteSnapshot(
                it.algo,
                it.uuid,
                previewRouteIndex,
                it
            )
        }
        // The bearing is sent only when the start location has one. Otherwise -1f is passed.
        val startLocation = currentLocation
        NavigationSessionManager
            .getInstance(requireContext().applicationContext)
            .start2(
                GeoPoint(currentLocation!!.latitude, currentLocation!!.longitude),
                GeoPoint(dest.latitude, dest.longitude),
                navigationAlgorithm!!,
                if (startLocation != null && startLocation.hasBearing()) startLocation.bearing else -1f,
                if (language == MapLanguage.ARABIC) Locale("ar") else Locale.ENGLISH,
                alternativeRouteMonitor,
                previewSnapshot
            )
    }

    /**
     * Optional map settings descriptor for the map builder; none by default.
     */
    open fun getMapSettings(): MapSettingsDescriptor? {
        return null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZoomChangedReceivedEvent(zoomChangedEvent: MapZoomChangedEvent) {
        throw NullPointerException()
    }

    /**
     * Adjusts layout parameters of the actions bar when orientation changes.
     */
    fun updateActionsBarMargin(isLandscape: Boolean) {
        // Landscape anchors the content layout below the divider with no top margin. Portrait
        // anchors it below the container with a 16 dp margin. binding must be set, which holds
        // from onCreateView until onDestroyView.
        val actionsBar = binding!!.contentLayout

        if (isLandscape) {
            val layoutParams = actionsBar.getLayoutParams() as ConstraintLayout.LayoutParams
            layoutParams.topToBottom = binding!!.divider.id
            layoutParams.topMargin = AppUtils.dpToPx(requireContext(), 0).toInt()
            actionsBar.layoutParams = layoutParams
        } else {
            val layoutParams = actionsBar.getLayoutParams() as ConstraintLayout.LayoutParams
            layoutParams.topToBottom = binding!!.container.id
            layoutParams.topMargin = AppUtils.dpToPx(requireContext(), 16).toInt()
            actionsBar.layoutParams = layoutParams
        }
    }

    /**
     * Starts the watchdog that monitors the navigation session.
     */
    open fun startNavWatchdog() {
        // Replaces any earlier watchdog reference. The watchdog holds the activity only weakly.
        navWatchdog = NavigationWatchdog(WeakReference(requireActivity())).also {
            it.initialize()
        }
    }


    /**
     * Delivered on the posting thread. It keeps the newest location in lastLocation.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onLocationReceivedEvent(locationEvent: LocationEvent) {
        AppLogger.log(
            false,
            "location",
            "locationLog",
            "BestForNavigationLocationEvent:: in base Map Navigation Fragment"
        )
        val previousLocation = lastLocation
        val newLocation = locationEvent.location
        if (previousLocation != null) {
            newLocation?.distanceTo(previousLocation)
        }
        lastLocation = newLocation
    }

    /**
     * Going to the background after the trip has completed finishes the activity with the result.
     * An unfinished trip keeps running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppEnteredBackgroundEvent(appEnteredBackgroundEvent: AppEnteredBackgroundEvent) {
        if (navigationCompleted) {
            finishWithResult()
        }
    }

    /**
     * Reapplies the orientation-dependent layout to the guideline, the card, the lanes, the sign,
     * the status bar, the actions bar and the map paddings, records the new orientation for
     * analytics, and redraws an active preview.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        super.onConfigurationChanged(newConfig)
        // lanesManager bits
        lanesManager?.let { manager ->
            manager.binding?.topGuideline?.setGuidelinePercent(if (isLandscape) 0.48f else 1f)
            manager.cardLayoutHelper?.applyLayoutParams()
            manager.lanesUiManager?.updateLayout()
        }

        // card controller (SpeedSignController-related)
        cardController?.updateSignLayout(isLandscape)

        // progress bar
        progressController?.let { helper ->
            helper.landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
            helper.applyStatusBarInset()
            helper.updateBackgroundColor()
        }

        // Only portrait and landscape are recorded. Any other orientation leaves the tracker
        // unchanged.
        val displayOrientationTracker = NavigationAnalytics.navigationDisplayTracker
        if (displayOrientationTracker.enabled) {
            val configOrientation = newConfig.orientation
            val displayType = when (configOrientation) {
                Configuration.ORIENTATION_PORTRAIT -> NavigationDisplayType.PORTRAIT
                Configuration.ORIENTATION_LANDSCAPE -> NavigationDisplayType.LANDSCAPE
                else -> null
            }
            displayType?.let {
                AppLogger.log(
                    false,
                    "analytics",
                    "analyticsLog",
                    "onConfigurationChanged() with orientation =" + it + " "
                )
                displayOrientationTracker.setOrientation(it)
            }
        }

        // Adjust action bar and map paddings according to orientation
        updateActionsBarMargin(isLandscape)
        // Recomputes the map UI padding with the same rule as onViewCreated and asks the map
        // fragment to apply it.
        mapFragment?.let {
            val sidePadding = getSidePadding()
            val topPadding = activity?.resources?.getDimension(R.dimen.primaryCenterLabelTopMargin)?.toInt() ?: 0
            val bottomPadding = getBottomPadding(isLandscape)
            it.uiPadding = EdgeInsets(
                sidePadding.toDouble(),
                0.0,
                bottomPadding.toDouble(),
                topPadding.toDouble()
            )
            it.updateUiPadding()
        }

        // Only an active route preview is redrawn, and it uses the new orientation.
        if (navigationStateHolder.navigationState === NavigationState.ROUTE_PREVIEW) {
            updateRoutePreview(this, isLandscape)
        }
    }

    /**
     * Always starts from 12 dp converted to pixels. Portrait adds the bottomPaddingPortrait
     * dimension, or a second 12 dp when there is no activity. For example, if 12 dp is 36 px and
     * the dimension is 48 px, portrait gives 84 px and landscape gives 36 px.
     */
    fun getBottomPadding(isLandscape: Boolean): Int {
        var bottomPaddingValue = AppUtils.dpToPx(requireContext(), 12).toInt()
        if (!isLandscape) {
            bottomPaddingValue += (activity?.resources?.getDimension(R.dimen.bottomPaddingPortrait)?.toInt()
                ?: bottomPaddingValue)
        }
        return bottomPaddingValue
    }

    /**
     * The ETA is stored as the updater's duration and the labels are redrawn. Nothing happens
     * without the lanes holder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEtaUpdatedEvent(etaUpdatedEvent: EtaUpdatedEvent) {
        lanesManager?.let { holder ->
            val eta = etaUpdatedEvent.eta
            holder.etaTextUpdater?.let { updater ->
                updater.duration = eta.toLong()
                updater.updateLabels()
            }
        }
    }

    /**
     * Analytics records an abort only when the reason is the notification. The activity is
     * finished in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigationEndedExternallyEvent(navigationEndedExternallyEvent: EndingReasonEvent) {
        if (navigationEndedExternallyEvent.reason == NavigationExternalEndingReason.FROM_NOTIFICATION) {
            val sessionManager = NavigationAnalytics.navigationAnalyticsSessionManager
            if (sessionManager.navigating) {
                sessionManager.logMessage("nas.onNavigationDismissedFromNotificationBar() ")
                sessionManager.closeLastSubTrip(EndedBy.ABORTED_FROM_NOTIFICATION)
                sessionManager.closeAndSendNavigationFinishedEvent(CompletionStatus.ABORTED_FROM_NOTIFICATION)
            }
        }
        finishWithResult()
    }

    /**
     * The error chooses which handler method to call on navigationErrorHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigationErrorMsgEvent(navigationErrorMsgEvent: NavigationErrorMsgEvent) {
        navigationErrorMsgEvent.error.accept(navigationErrorHandler)
    }

    /**
     * Delivered on the posting thread, so the completion alert is moved to the UI thread. Nothing
     * runs when the fragment is detached.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onNavigationReachedDestinationEvent(navigationReachedDestinationEvent: NavigationReachedDestinationEvent) {
        activity?.runOnUiThread(AlertRunnable(1, this))
    }

    /**
     * An empty point list is reported as a server error with status 500. A non-empty one is stored
     * and drawn. In both cases the analytics block below still runs with the summary's length and
     * duration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigationResultAvailableEvent(navigationResultAvailableEvent: RouteSummary) {
        if (navigationResultAvailableEvent.points.isEmpty()) {
            val error = ServerException()
            error.statusCode = 500
            navigationErrorHandler!!.onServerException(error)
        } else {
            this.routePoints = navigationResultAvailableEvent.points
            val controller = routeController
            if (controller != null) {
                controller.updateRoute(
                    navigationResultAvailableEvent.segments,
                    navigationResultAvailableEvent.points
                )
            }
        }
        val sessionManager = NavigationAnalytics.navigationAnalyticsSessionManager
        val routePointsAndMls = RoutePointsAndMls(
            navigationResultAvailableEvent.points,
            navigationResultAvailableEvent.segments
        )
        val estimatedDistance = navigationResultAvailableEvent.length
        val estimatedEta = navigationResultAvailableEvent.duration

        if (sessionManager.navigating) {
            sessionManager.logMessage(
                "nas.onNavigationRouteAvailable() : estimatedDistance=" + estimatedDistance + " | initialEstimatedEta=" + estimatedEta + " | routePointsAndMls.microLevelSegments.size=" + routePointsAndMls.microLevelSegments.size
            )
            // A session id is only generated when none exists yet, so preview sessions keep the id
            // they brought in.
            val existingSessionId = sessionManager.sessionId
            if (existingSessionId == null) {
                sessionManager.logMessage("nas.generateSessionIdIfNotAvailable() will generate sessionId")
                val generatedSessionId = sessionManager.sessionIdProvider.nextSessionId()
                sessionManager.sessionId = generatedSessionId
                sessionManager.logMessage("nas.generateSessionId() generated sessionId is " + generatedSessionId)
            } else {
                sessionManager.logMessage(
                    "nas.generateSessionIdIfNotAvailable() will NOT generate sessionId because it is already there! sessionId=" + existingSessionId
                )
            }
            val buffer = sessionManager.summaryReporter
            val summarySessionId = sessionManager.sessionId!!

            // The summary buffer is initialised only once per trip. Later routes leave its start
            // time and estimates as they are.
            if (!buffer.dirty) {
                buffer.dirty = true
                buffer.summary?.startTime = System.currentTimeMillis()
                buffer.pendingSummaries = ArrayList<Any>()
                buffer.enabled = true
                buffer.summary?.sessionId = summarySessionId
                buffer.summary?.estimatedDistance = estimatedDistance
                buffer.summary?.estimatedEta = estimatedEta
            }


            // No finished event yet means this is the first route of the trip. Any later route
            // starts a new sub-trip instead.
            if (sessionManager.navigationEvent == null) {
                sessionManager.logMessage("nas.onNavigationRouteAvailable() navigationFinishedEvent==null so it is new start")
                synchronized(sessionManager) {
                    // Navigation is checked again under the lock. Any missing value, including an
                    // empty point list or no shared location, leaves without creating the event or
                    // starting a sub-trip.
                    if (!sessionManager.navigating) {
                        return@synchronized
                    }
                    sessionManager.logMessage("nas.onFirstNavigationRouteAvailable() start")
                    val sessionId = sessionManager.sessionId ?: return@synchronized
                    val comingFrom = sessionManager.comingFrom ?: return@synchronized
                    val subTripStart = sessionManager.subTripStart ?: return@synchronized
                    val sourcePointGeoPoint = AnalyticsGpsPoint.fromGeoPoint(subTripStart)
                    val previousPoint = sessionManager.previousPoint ?: return@synchronized
                    val destinationPointAsGeoPoint = AnalyticsGpsPoint.fromGeoPoint(previousPoint)
                    val firstRoutePoint = routePointsAndMls.points.firstOrNull() ?: return@synchronized
                    val sourcePointWhenParseResponse = AnalyticsGpsPoint.fromGeoPoint(firstRoutePoint)
                    val lastRoutePoint = routePointsAndMls.points.lastOrNull() ?: return@synchronized
                    val destinationPointWhenParseResponse = AnalyticsGpsPoint.fromGeoPoint(lastRoutePoint)
                    val navigationStartTime = sessionManager.navigationStartTime ?: return@synchronized
                    val initialPoint = sessionManager.initialPoint ?: return@synchronized
                    val pointWhenNavigationScreenStarted = AnalyticsGpsPoint.fromGeoPoint(initialPoint)
                    val lastKnownLocation = LocationHolder.location ?: return@synchronized
                    val sourcePointReachedStatusAtAck =
                        AnalyticsGpsPoint.fromGeoPoint(LocationMapper.toGeoPoint(lastKnownLocation))
                    val navigationElapsedTimeWhenNewTracksReceived =
                        System.currentTimeMillis()
                    AppLogger.log(
                        false,
                        "analytics",
                        "analyticsLog",
                        "onFirstNavigationRouteAvailable() all params are good"
                    )
                    // Trip and sub-trip location lists start empty, and collection begins before
                    // the first sub-trip opens.
                    sessionManager.collectingTrip = true
                    sessionManager.subTripLocations = ArrayList()
                    sessionManager.tripLocations = ArrayList()
                    sessionManager.logMessage("nas.onFirstNavigationRouteAvailable()  all params are good")
                    val estimatedVsActualDetails =
                        EstimatedVsActualDetails(
                            sourcePointGeoPoint,
                            destinationPointAsGeoPoint,
                            sourcePointWhenParseResponse,
                            destinationPointWhenParseResponse,
                            navigationElapsedTimeWhenNewTracksReceived,
                            sourcePointReachedStatusAtAck,
                            estimatedDistance, estimatedEta
                        )
                    sessionManager.logMessage("nas.onFirstNavigationRouteAvailable()  Full navigation estimatedVsActualDetails = " + estimatedVsActualDetails)
                    // The finished event carries the session id, origin, sub-trip index, start
                    // time, the point where the screen started and the estimate-versus-actual
                    // details. onDestroyView or the abort handlers later close and send it.
                    sessionManager.navigationEvent = NavigationFinishedEvent(
                        2,
                        sessionId,
                        comingFrom,
                        sessionManager.subTripIndex,
                        navigationStartTime,
                        pointWhenNavigationScreenStarted,
                        estimatedVsActualDetails
                    )
                    sessionManager.startNewSubTrip(
                        routePointsAndMls,
                        estimatedDistance,
                        estimatedEta
                    )
                }
            } else {
                // A later route, for example after leaving the route, opens another sub-trip under
                // the same finished event.
                sessionManager.logMessage("nas.onNavigationRouteAvailable() navigationFinishedEvent!=null so it is NOT a new start , most likely new route after diversion")
                sessionManager.startNewSubTrip(routePointsAndMls, estimatedDistance, estimatedEta)
            }
        }
    }

    /**
     * The distance is handed to the zoom and pitch animator, the ETA labels are refreshed, and the
     * instruction card is filled in only when its fragment is still active and has a context.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigationUIInfoEvent(navigationUIInfoEvent: NavigationUiInfoEvent) {
        mapFragment?.let { map ->
            map.locationController?.zoomPitchAnimator?.pendingCount = navigationUIInfoEvent.distance
        }

        lanesManager?.let { holder ->
            holder.etaTextUpdater
                ?.also {
                    it.duration = navigationUIInfoEvent.duration
                    it.distance = navigationUIInfoEvent.remainingDistance
                    it.updateLabels()
                }

            holder.cardLayoutHelper?.let { helper ->
                val fragment = helper.fragmentRef.get()
                if (fragment == null || !AppUtils.isFragmentActive(fragment)) {
                    return@let
                }

                helper.binding?.let { binding ->
                    val context = fragment.context ?: return@let

                    // Real instructions replace the loading state, so the spinner and the
                    // placeholder text are hidden.
                    binding.spinner.visibility = View.GONE
                    binding.placeholderText.visibility = View.GONE

                    // The distance is always formatted as kilometres with the English locale.
                    binding.titleText.text = DisplayUtils.formatKilometers(
                        navigationUIInfoEvent.distance,
                        context,
                        Locale.ENGLISH
                    )
                    binding.subtitleText.text = navigationUIInfoEvent.text

                    // An icon resource of 0 clears the icon instead of loading a drawable.
                    val iconRes = navigationUIInfoEvent.iconRes
                    val iconDrawable =
                        if (iconRes == 0) null else ContextCompat.getDrawable(context, iconRes)
                    binding.iconImage.setImageDrawable(iconDrawable)

                    binding.label.rootLayout.visibility =
                        if (navigationUIInfoEvent.showArrow) View.VISIBLE else View.INVISIBLE

                    // A null or empty subtitle shows the "none" text.
                    val subtitle =
                        if (navigationUIInfoEvent.subtitle.isNullOrEmpty())
                            fragment.getString(R.string.text_none)
                        else
                            navigationUIInfoEvent.subtitle

                    binding.label.label.text = subtitle
                }
            }
        }
    }

    /**
     * Delegates to the open handleNavigationState so that subclasses can change the reaction to a
     * state change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigationStateChanged(onNavigationStateChanged: NavigationStateChangedEvent) {
        handleNavigationState(onNavigationStateChanged)
    }

    /**
     * Dropping routePoints makes updateRoutePreview a no-op until the next result. Both text areas
     * show the "preparing route" message while the route is computed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewRouteWillBeRequestedEvent(newRouteWillBeRequestedEvent: NewRouteRequestedEvent) {
        this.routePoints = null

        lanesManager?.let { holder ->

            holder.etaTextUpdater
                ?.also {
                    it.bindingRef.get()?.let { binding ->
                        it.fragmentRef.get()?.let { fragment ->
                            binding.subtitleText.text = ""
                            val placeholder = fragment.resources.getText(R.string.msg_preparing_route)
                            binding.titleText.text = placeholder
                        }
                    }
                }

            holder.cardLayoutHelper?.let { helper ->
                helper.binding?.let { binding ->
                    helper.fragmentRef.get()?.let { fragment ->
                        binding.titleText.text = ""
                        val placeholder = fragment.resources.getText(R.string.msg_preparing_route)
                        binding.subtitleText.text = placeholder
                        // The card is reset to a loading look: transparent icon, visible spinner
                        // and a hidden, empty label.
                        binding.iconImage.setImageResource(android.R.color.transparent)
                        binding.spinner.visibility = View.VISIBLE

                        binding.label.rootLayout.visibility = View.INVISIBLE
                        binding.label.label.text = ""
                    }
                }
            }
        }
    }

    /**
     * With no thread mode given, EventBus uses POSTING, so this runs on the poster's thread. The
     * abandon is recorded in analytics when navigating, and the activity is finished in every
     * case.
     */
    @Subscribe
    fun onUserAbandonNavigationEvent(userAbandonNavigationEvent: UserAbandonNavigationEvent) {
        val sessionManager = NavigationAnalytics.navigationAnalyticsSessionManager
        if (sessionManager.navigating) {
            sessionManager.logMessage("nas.onUserAbandonNavigation() ")
            sessionManager.closeLastSubTrip(EndedBy.ABORTION)
            sessionManager.closeAndSendNavigationFinishedEvent(CompletionStatus.ABORTED)
        }
        finishWithResult()
    }

    companion object {
        /**
         * The activity's intent extras become the fragment's arguments. The dark mode flag is
         * added only when extras exist, so without them the fragment gets null arguments and shows
         * the missing-parameters dialog.
         */
        fun addNavigationFragment(
            activity: FragmentActivity,
            navigationFragment: ConsumerNavigationFragment,
            enableDarkMode: Boolean
        ) {
            navigationFragment.arguments = activity.getIntent().getExtras()
            val arguments = navigationFragment.arguments
            if (arguments != null) {
                arguments.putBoolean("ENABLE_DARK_MODE", enableDarkMode)
            }
            activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.navigationContainer, navigationFragment, "navigation fragment")
                .commit()
        }

        /**
         * Trims the route to the part ahead of the current location, stops camera following and
         * posts a camera fit over the remaining points to the main thread. Without routePoints it
         * does nothing.
         */
        fun updateRoutePreview(fragment: NavigationMapFragment, isLandscape: Boolean) {
            val points = fragment.routePoints
            if (points != null) {
                var previewPoints: List<GeoPoint> = points
                // Keep only the part of the route ahead of the current location.
                val location = LocationHolder.location
                // Without a location, or with no nearest point on the line, the full route is
                // used.
                if (location != null) {
                    val nearest = FeatureUtils.nearestPointOnLine(
                        LocationMapper.toPoint(location),
                        previewPoints.toList(),
                        null
                    )
                    if (nearest != null) {
                        val nearestPoint: Point = nearest.first
                        val start = LatLng(nearestPoint.latitude(), nearestPoint.longitude())
                        val latLngs = previewPoints.map { it.asLatLng() }
                        // Slicing starts at the projection of the location onto the line, so the
                        // covered part of the route is not fitted.
                        val remaining = FeatureUtils.sliceFrom(start, latLngs)
                        previewPoints = remaining.map { it.toGeoPoint() }.toMutableList()
                    }
                }

                val mapFragment = fragment.mapFragment
                if (mapFragment != null) {
                    // Following is disabled under the map fragment's lock, before the camera fit
                    // is queued.
                    synchronized(mapFragment) {
                        mapFragment.locationController?.disableFollowing()
                    }
                }

                // Posted rather than run directly, so the fit runs on the main thread after the
                // current message, with the orientation passed in.
                Handler(Looper.getMainLooper()).post(
                    CameraFitTask(fragment, isLandscape, true, previewPoints)
                )
            }
        }
    }
}
