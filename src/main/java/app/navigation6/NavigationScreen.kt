/*
 * Shows turn-by-turn guidance on a car-app NavigationTemplate, with state kept up to date by
 * main-thread EventBus events. The init block adds this screen as its own lifecycle observer, so
 * onCreate registers it on EventBus and onDestroy unregisters it and tears it down. Each
 * instruction update builds a Trip with the step cue, an optional exit sign, a lanes bitmap and an
 * optional next step. The Trip is stored in trip, forwarded to AndroidAutoManager, and then the
 * screen calls invalidate. onGetTemplate renders either navigationError or trip, and route
 * summaries and new-route requests feed routeMap or reset the screen to loading.
 */
package app.navigation6

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import androidx.car.app.AppManager
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.Alert
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarIconSpan
import androidx.car.app.model.CarText
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.Destination
import androidx.car.app.navigation.model.Lane
import androidx.car.app.navigation.model.Maneuver
import androidx.car.app.navigation.model.MessageInfo
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.navigation.model.RoutingInfo
import androidx.car.app.navigation.model.Step
import androidx.car.app.navigation.model.Trip
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mapbox.maps.extension.androidauto.mapboxMapInstaller
import com.zendanex.androidauto.R
import com.zendanex.androidauto.screens.NavigationError
import com.zendanex.msgcommons.exceptions.NoNetworkAvailableException
import com.zendanex.msgcommons.exceptions.OperationException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.androidauto.model.AndroidAutoDestination
import app.androidauto.model.AndroidAutoInstructionUpdateEvent
import app.androidauto.model.InstructionEta
import app.androidauto.model.AndroidAutoNavigationInstruction
import app.carmap.RouteMap
import app.navigation.NavigationReachedDestinationEvent
import navevents.NavigationErrorMsgEvent
import app.dorverix.PanModeCallback
import app.tasks.NavigationSessionManager
import androidauto.AlertActionClickListener
import androidauto.AndroidAutoManager
import androidauto.LocalizedResources
import androidauto.SeldaBexAlertHandler
import androidauto.WainCarAppSession
import model.route.RouteSummary
import model.route.NewRouteRequestedEvent
import app.logging.AppLogger

class NavigationScreen(
    carContext: CarContext,
    androidAutoDestination: AndroidAutoDestination
) :
    Screen(carContext),
    DefaultLifecycleObserver {

    /**
     * Set by onNavigationErrorMsgEvent and cleared by every instruction update. While it is
     * non-null, onGetTemplate shows a general error message in place of routing info.
     */
    var navigationError: NavigationError? = null
    /**
     * Map renderer for this destination. It is installed as the map's onResumed observer in init,
     * gets route points and segments from onNavigationResultAvailableEvent and the rounded
     * next-instruction distance from each update, and is cleared in onDestroy.
     */
    val routeMap: RouteMap = RouteMap(androidAutoDestination)

    /**
     * Supplies the icon resource for the first button of the main action strip in onGetTemplate.
     */
    val actionIcons = VoiceController(carContext);
    var routeRequested = false
    val androidAutoDestination: AndroidAutoDestination = androidAutoDestination
    /**
     * Built once in init from the destination's name and details; every Trip built later adds this
     * same Destination.
     */
    val destination: Destination
    /**
     * Registered on and unregistered from EventBus together with this screen; on destroy, any
     * alert held in its currentCamera is dismissed.
     */
    private val navigationEvents: SeldaBexAlertHandler = SeldaBexAlertHandler(carContext);
    /**
     * Latest Trip built from an instruction update. A null value makes routing info render as
     * loading, and it is reset to null when a new route is requested.
     */
    var trip: Trip? = null
    /**
     * Cached lanes bitmap, redrawn only when the lane resource list changes; laneIds keeps the
     * list it was drawn from.
     */
    private var laneImage: Bitmap? = null
    private var laneIds: List<Int>? = null

    init {
        // The as-cast throws ClassCastException if the navigation handler is not a
        // WainCarAppSession, so the screen cannot be built without one.
        val w = AndroidAutoManager.navigationHandler as WainCarAppSession
        val builder: Destination.Builder = Destination.Builder()
        builder.setName(androidAutoDestination.destinationName)
        // Missing details become an empty address, because the builder is always given a non-null
        // string.
        builder.setAddress(androidAutoDestination.destinationDetails ?: "")
        destination = builder.build()
        val gestureHandler = AndroidAutoManager.gestureHandler
        mapboxMapInstaller(w.mapboxCarMap)
            .onResumed(routeMap)
            .gestureHandler(gestureHandler)
            .install()
        // Without this observer, onCreate and onDestroy would never run, and no EventBus event
        // would reach the screen.
        lifecycle.addObserver(this)
    }


    /**
     * Called on every invalidate. It rebuilds the same two action strips and the pan listener each
     * time, then adds either the error message or routing info built from trip.
     */
    override fun onGetTemplate(): Template {

        AppLogger.log(
            false,
            "androidAuto",
            "androidAutoLog",
            "NavigationScreen onGetTemplate"
        )
        val navigationTemplateBuilder: NavigationTemplate.Builder =
            NavigationTemplate.Builder()
        // Navigation actions
        val navigationActionsBuilder = ActionStrip.Builder()
        val actionBuilder =
            Action.Builder()
        actionBuilder.setIcon(
            CarIcon.Builder(
                IconCompat.createWithResource(
                    carContext,
                    actionIcons.getActionIcon()
                )
            ).build()
        )
        // Clicks on the first button go to PushScreenClickListener, which gets this screen.
        actionBuilder.setOnClickListener(PushScreenClickListener(this))

        navigationActionsBuilder.addAction(actionBuilder.build())
        val closeActionBuilder = Action.Builder()
        closeActionBuilder.setIcon(
            CarIcon.Builder(
                IconCompat.createWithResource(carContext, R.drawable.ic_close)
            ).build()
        )
        // The second button of the main strip uses the close icon and hands its click to
        // CancelNavigationAction.
        closeActionBuilder.setOnClickListener(CancelNavigationAction())
        navigationActionsBuilder.addAction(closeActionBuilder.build())
        val navigationPanel = navigationActionsBuilder.build()

        navigationTemplateBuilder.setActionStrip(navigationPanel)

        //Pan mode action buttons
        val panModeActions = ActionStrip.Builder()
        val panExitBuilder =
            Action.Builder(Action.PAN)
        // Action.PAN is the library's pan action, which the host uses to enter pan mode; pan
        // changes are reported through the PanModeCallback set below.
        panExitBuilder.setIcon(CarIcon.PAN)

        panModeActions.addAction(panExitBuilder.build())
        val zoomInButtonBuilder = Action.Builder()
        zoomInButtonBuilder.setIcon(
            CarIcon.Builder(
                IconCompat.createWithResource(carContext, R.drawable.ic_zoomin)
            ).build()
        )
        zoomInButtonBuilder.setOnClickListener(ZoomInListener(this))
        panModeActions.addAction(zoomInButtonBuilder.build())

        val zoomOutButtonBuilder = Action.Builder()
        zoomOutButtonBuilder.setIcon(
            CarIcon.Builder(
                IconCompat.createWithResource(carContext, R.drawable.ic_zoomout)
            ).build()
        )
        zoomOutButtonBuilder.setOnClickListener(ZoomOutListener(this))
        panModeActions.addAction(zoomOutButtonBuilder.build())

        val arrowBackButtonBuilder =
            Action.Builder()
        arrowBackButtonBuilder.setIcon(
            CarIcon.Builder(
                IconCompat.createWithResource(
                    carContext,
                    R.drawable.ic_tab_navigation
                )
            ).build()
        )
        // The last pan-strip button shows the navigation tab icon, but its click goes to
        // ArrivalClickListener.
        arrowBackButtonBuilder.setOnClickListener(ArrivalClickListener(this))
        panModeActions.addAction(arrowBackButtonBuilder.build())
        val arrowBackAction = panModeActions.build()

        navigationTemplateBuilder.setMapActionStrip(arrowBackAction)
        navigationTemplateBuilder.setPanModeListener(PanModeCallback(this))

        //Routing info errors:

        if (navigationError != null) {
            // Keeps re-rendering the template while the error is shown
            val handler =
                Handler(Looper.getMainLooper())
            // Each render with an error set schedules one more invalidate a second later. The loop
            // ends only when a render finds navigationError null, which instruction updates cause.
            handler.postDelayed({
                invalidate()
            }, 1000)
            // RETRY_ERROR and FATAL_ERROR both show this same general error text.
            val text: String =
                LocalizedResources.getLocalizedString(
                    carContext,
                    R.string.error_general,
                    null
                )

            val messageInfoBuilder =
                MessageInfo.Builder(text)
            navigationTemplateBuilder.setNavigationInfo(messageInfoBuilder.build())
        } else {
            val tripBuilder: RoutingInfo.Builder =
                RoutingInfo.Builder()
            // Before the first trip exists, routing info is sent in its loading state with no
            // step.
            tripBuilder.setLoading(trip == null)
            if (trip != null) {
                val stepTravelEstimates =
                    trip!!.stepTravelEstimates
                // Trips built by the instruction handler always hold at least one step and one
                // destination estimate, so first() finds an element. If the first estimate's
                // remaining distance is null, no current step is set.
                val remainingTitle = stepTravelEstimates.first()
                val remainingDistance =
                    remainingTitle.remainingDistance
                if (remainingDistance != null) {
                    tripBuilder.setCurrentStep(
                        trip!!.steps.first(),
                        remainingDistance
                    )
                    // A second step exists only when the update carried next-instruction text or
                    // an image; it becomes the next-step preview.
                    if (trip!!.steps.size > 1) {
                        tripBuilder.setNextStep(trip!!.steps[1])
                    }
                }
                val destinationTravelEstimates =
                    trip!!.destinationTravelEstimates
                val destinationTravelEstimate =
                    destinationTravelEstimates.first()
                // Only the first destination's estimate is shown as the arrival estimate.
                navigationTemplateBuilder.setDestinationTravelEstimate(destinationTravelEstimate)
            }
            navigationTemplateBuilder.setNavigationInfo(tripBuilder.build())
        }
        return navigationTemplateBuilder.build()
    }

    /**
     * Runs on the main thread for each guidance update. It refreshes the lanes bitmap, builds a
     * new Trip from the event, stores it, clears any error, forwards the trip to
     * AndroidAutoManager and re-renders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAndroidAutoInstructionUpdateEvent(androidAutoInstructionUpdateEvent: AndroidAutoInstructionUpdateEvent) {
        AppLogger.log(
            false,
            "androidAuto",
            "androidAutoLog",
            "onAndroidAutoInstructionUpdateEvent text: " + androidAutoInstructionUpdateEvent.nextInstructionText + "id: " + androidAutoInstructionUpdateEvent.nextInstructionImage
        )

        val distanceToNextInstruction = androidAutoInstructionUpdateEvent.distanceToNextInstruction
        // toInt truncates toward zero, so 152.9 reaches routeMap as 152.
        val roundedDistance = distanceToNextInstruction.toInt()
        routeMap.distanceToNextInstruction = roundedDistance

        val lanesImages = androidAutoInstructionUpdateEvent.lanesImages
        if (lanesImages != null) {
            // Because != compares list contents, the bitmap is drawn for the first lanes list and
            // for any changed one; an equal list reuses laneImage.
            if (laneIds == null
                || laneIds != lanesImages
            ) {
                laneIds = lanesImages
                // Lane icons are drawn side by side, each centred in an equal slot
                val context: Context = carContext
                val density = context.resources.displayMetrics.density
                // Converts 500 by 74 dp to pixels, rounded to nearest. At density 2.0 the bitmap
                // is 1000 by 148 px.
                val width = (500 * density + 0.5f).toInt()
                val height = (74 * density + 0.5f).toInt()
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                Paint(Paint.ANTI_ALIAS_FLAG)
                // Integer division: with three lanes and a width of 1000, each slot is 333 px and
                // the last pixel column stays empty.
                val slotWidth = width / lanesImages.size
                var index = 0
                for (laneId in lanesImages) {
                    val drawable: Drawable? = ContextCompat.getDrawable(context, laneId)
                    if (drawable != null) {
                        // Each icon keeps its aspect ratio: it is scaled to full height, then
                        // narrowed to the slot width if too wide. For example, height 148 and a
                        // 1:2 icon give 74 by 148, with left = (333 − 74) / 2 = 129 plus slotStart
                        // and top = 0.
                        val ratio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
                        var drawWidth = (height * ratio).toInt()
                        if (slotWidth <= drawWidth) {
                            drawWidth = slotWidth
                        }
                        val drawHeight = (drawWidth / ratio).toInt()
                        val slotStart = index * slotWidth
                        val left = (slotWidth - drawWidth) / 2 + slotStart
                        val top = (height - drawHeight) / 2
                        drawable.setBounds(left, top, drawWidth + left, drawHeight + top)
                        drawable.draw(canvas)
                    }
                    // The index still advances when a drawable fails to load, so that slot stays
                    // blank and later lanes keep their positions.
                    index++
                }
                // The cache is replaced only once the whole bitmap has been drawn.
                laneImage = bitmap
            }
        } else {
            // An update without lanes drops the cache, so the next lanes list is always drawn
            // fresh.
            laneImage = null
            laneIds = null
        }

        // Keeps the raw, unrounded distance, unlike the value given to routeMap.
        val nextStepEta = InstructionEta(
            androidAutoInstructionUpdateEvent.distanceToNextInstruction,
            androidAutoInstructionUpdateEvent.timeToNextInstruction
        )
        val instructionText = androidAutoInstructionUpdateEvent.instructionText ?: ""
        // With neither next text nor a next image, the trip carries a single step.
        val nextStep =
            if (androidAutoInstructionUpdateEvent.nextInstructionText == null
                && androidAutoInstructionUpdateEvent.nextInstructionImage == null
            ) {
                null
            } else {
                AndroidAutoNavigationInstruction(
                    androidAutoInstructionUpdateEvent.nextInstructionText,
                    androidAutoInstructionUpdateEvent.nextInstructionImage,
                    nextStepEta
                )
            }

        val lanes = laneImage
        // If AndroidAutoManager has no car context, no trip is built, trip becomes null and the
        // template returns to loading.
        val context: CarContext? = AndroidAutoManager.carContext
        val newTrip: Trip? = if (context != null) {
            val tripBuilder = Trip.Builder()
            // The destination estimate covers the total distance and time. The step estimate
            // covers only the distance and time to the next instruction, and it is reused for the
            // next step too.
            val destinationEstimate = AndroidAutoManager.createTravelEstimate(
                androidAutoInstructionUpdateEvent.totalDistance,
                androidAutoInstructionUpdateEvent.totalTime
            )
            tripBuilder.addDestination(destination, destinationEstimate)
            val stepEstimate = AndroidAutoManager.createTravelEstimate(
                distanceToNextInstruction,
                androidAutoInstructionUpdateEvent.timeToNextInstruction
            )
            var cue = SpannableString(instructionText)
            val exitText = androidAutoInstructionUpdateEvent.exit
            // With an exit, the cue reads exit text, a space, then the instruction, and the exit
            // characters carry a CarIconSpan holding the sign image.
            if (exitText != null) {
                val exitBitmap: Bitmap?
                if (exitText == AndroidAutoManager.lastExitText) {
                    exitBitmap = AndroidAutoManager.exitSignBitmap
                } else {
                    // Exit sign: the exit text followed by an icon on a white background
                    AndroidAutoManager.lastExitText = exitText
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    paint.color = Color.BLACK
                    paint.textSize = 23.0f
                    paint.typeface = ResourcesCompat.getFont(context, 2131296272)
                    val measureText = paint.measureText(exitText)
                    val iconSize = 24f
                    val gap = 4f
                    // Width is the text width plus the icon, the gap and 8 px padding on each
                    // side; height is fixed at 38. For example, text 40 px wide gives 40 + 24 + 4
                    // + 16 = 84 px.
                    exitBitmap = Bitmap.createBitmap(
                        (measureText + iconSize + gap + 16).toInt(),
                        38,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(exitBitmap)
                    canvas.drawColor(Color.WHITE)
                    val fontMetrics = paint.fontMetrics
                    val padding = 8f
                    // Offsetting by half of ascent plus descent centres the text on y = 19, half
                    // the 38 px height.
                    canvas.drawText(
                        exitText,
                        padding,
                        19 - (fontMetrics.ascent + fontMetrics.descent) / 2,
                        paint
                    )
                    // The icon starts after the padding, the text and the gap, at top 7, so its 24
                    // px span rows 7 to 31 of 38.
                    val iconLeft = measureText + gap + padding
                    val iconTop = 14 / 2.0f
                    val drawable = ContextCompat.getDrawable(context, 2131231043)
                    if (drawable != null) {
                        // mutate() keeps the black tint from changing other users of the same
                        // drawable.
                        drawable.mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
                        drawable.setBounds(
                            iconLeft.toInt(),
                            iconTop.toInt(),
                            (iconLeft + iconSize).toInt(),
                            (iconTop + iconSize).toInt()
                        )
                        drawable.draw(canvas)
                    }
                    AndroidAutoManager.exitSignBitmap = exitBitmap
                }
                cue = SpannableString("$exitText $instructionText")
                // If the cached bitmap is null, the exit text stays plain text.
                if (exitBitmap != null) {
                    cue.setSpan(
                        CarIconSpan.create(
                            CarIcon.Builder(IconCompat.createWithBitmap(exitBitmap)).build()
                        ),
                        0,
                        exitText.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // The maneuver type is always unknown; only the icon from the event's image resource,
            // when present, shows the turn.
            val maneuverBuilder = Maneuver.Builder(Maneuver.TYPE_UNKNOWN)
            val stepBuilder = Step.Builder(cue)
            val instructionImage = androidAutoInstructionUpdateEvent.instructionImage
            if (instructionImage != null) {
                maneuverBuilder.setIcon(
                    CarIcon.Builder(IconCompat.createWithResource(context, instructionImage)).build()
                )
            }
            stepBuilder.setManeuver(maneuverBuilder.build())
            if (lanes != null) {
                // One empty Lane is added next to the prebuilt bitmap, and the bitmap carries all
                // the lane detail.
                stepBuilder.addLane(Lane.Builder().build())
                stepBuilder.setLanesImage(
                    CarIcon.Builder(IconCompat.createWithBitmap(lanes)).build()
                )
            }
            tripBuilder.addStep(stepBuilder.build(), stepEstimate)
            if (nextStep != null) {
                // The next step uses the no-cue builder, so with only an image it has a maneuver
                // and no text.
                val nextStepBuilder = Step.Builder()
                val nextText = nextStep.text
                if (nextText != null) {
                    nextStepBuilder.setCue(nextText)
                }
                val nextImage = nextStep.iconResId
                if (nextImage != null) {
                    val nextManeuverBuilder = Maneuver.Builder(Maneuver.TYPE_UNKNOWN)
                    nextManeuverBuilder.setIcon(
                        CarIcon.Builder(IconCompat.createWithResource(context, nextImage)).build()
                    )
                    nextStepBuilder.setManeuver(nextManeuverBuilder.build())
                }
                tripBuilder.addStep(nextStepBuilder.build(), stepEstimate)
            }
            tripBuilder.build()
        } else {
            null
        }
        // trip and navigationError are set even when newTrip is null, so a missing car context
        // also drops any shown error.
        trip = newTrip
        navigationError = null
        if (newTrip != null) {
            AndroidAutoManager.updateTrip(newTrip)
        }
        invalidate()
    }

    /**
     * Registers the alert handler and this screen on EventBus; both are matched by unregister
     * calls in onDestroy.
     */
    override fun onCreate(owner: LifecycleOwner) {
        AppLogger.log(
            false,
            "androidAuto",
            "androidAutoLog",
            "NavigationScreen onCreate"
        )
        EventBus.getDefault().register(navigationEvents)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        AppLogger.log(
            false,
            "androidAuto",
            "androidAutoLog",
            "NavigationScreen onDestroy"
        )
        // Clears the map and stops the navigation session before unregistering, dismissing the
        // handler's alert and dropping the lifecycle observer.
        routeMap.clear()
        NavigationSessionManager.getInstance(carContext).stop2()
        EventBus.getDefault().unregister(navigationEvents)
        val seldaBex = navigationEvents.currentCamera
        if (seldaBex != null) {
            val s: AppManager =
                navigationEvents.carContext.getCarService(AppManager::class.java)
            // The id read from currentCamera's seldaBex is what AppManager.dismissAlert uses to
            // find the alert to remove.
            val id: Int = seldaBex.seldaBex.id
            s.dismissAlert(id)
        }
        EventBus.getDefault().unregister(this)
        lifecycle.removeObserver(this)
    }

    /**
     * NoNetworkAvailableException maps to RETRY_ERROR and any other error to FATAL_ERROR. An event
     * with no error leaves navigationError as it was, but the screen still re-renders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigationErrorMsgEvent(navigationErrorMsgEvent: NavigationErrorMsgEvent) {
        val error: OperationException? = navigationErrorMsgEvent.error
        if (error != null) {
            navigationError =
                if (error is NoNetworkAvailableException) {
                    NavigationError.RETRY_ERROR
                } else {
                    NavigationError.FATAL_ERROR
                }
        }
        invalidate()
    }


    /**
     * Shows an arrival alert with one action through the AppManager of AndroidAutoManager's car
     * context; nothing is shown while that context is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigationReachedDestinationEvent(navigationReachedDestinationEvent: NavigationReachedDestinationEvent) {
        val result: String =
            LocalizedResources.getLocalizedString(
                carContext,
                R.string.app_navigation_reached_destination,
                null
            )

        val mCarContext: CarContext? = AndroidAutoManager.carContext

        if (mCarContext != null) {
            // Alert id 222 stays up for 10000 ms, and AndroidAutoManager is set below as its
            // callback.
            val alertBuilder = Alert.Builder(222, CarText.create(result), 10000)
            alertBuilder.setIcon(
                CarIcon.Builder(IconCompat.createWithResource(mCarContext, 2131231706)).build()
            )
            val actionBuilder = Action.Builder()
            actionBuilder.setTitle(LocalizedResources.getLocalizedString(mCarContext, 2131951966, null))
            actionBuilder.setOnClickListener(AlertActionClickListener())
            alertBuilder.addAction(actionBuilder.build())
            alertBuilder.setCallback(AndroidAutoManager)
            mCarContext.getCarService(AppManager::class.java).showAlert(alertBuilder.build())
        }
    }

    /**
     * Copies route points and segments into routeMap, then redraws the line only for a non-empty
     * point list and only when routeMap has a lineDrawer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigationResultAvailableEvent(navigationResultAvailableEvent: RouteSummary) {
        AppLogger.log(
            false,
            "androidAuto",
            "androidAutoLog",
            "TestEventBus Navigation update route"
        )

        routeMap.routePoints = navigationResultAvailableEvent.points
        routeMap.microLevelSegments = navigationResultAvailableEvent.segments

        // Points and segments are stored before this check, so an empty result still replaces the
        // old route data but draws nothing.
        if (routeMap.routePoints == null || routeMap.routePoints!!.isEmpty()) {
            return
        }
        routeMap.lineDrawer?.updateRoute(
            routeMap.microLevelSegments,
            routeMap.routePoints!!
        )
    }

    /**
     * Drops trip and lane state and sends AndroidAutoManager a loading trip, so routing info shows
     * loading until the next instruction update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewRouteWillBeRequestedEvent(newRouteWillBeRequestedEvent: NewRouteRequestedEvent) {
        trip = null
        laneImage = null
        laneIds = null
        val loadingTripBuilder = Trip.Builder()
        loadingTripBuilder.setLoading(true)
        AndroidAutoManager.updateTrip(loadingTripBuilder.build())
        invalidate()
    }

}
