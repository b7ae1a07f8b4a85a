/*
 * Keeps a Mapbox camera centred on the device's location and switches that follow mode on and off.
 * enableFollowing and disableFollowing swap the map's gesture and indicator listeners, so a user
 * pan stops following; in navigation and car modes a pan also arms an 8 second timer that turns
 * following back on. startLocationTracking picks the puck for the current mapMode, attaches
 * FollowLocationProvider and, in navigation and car modes, starts following at once. The nested
 * provider takes location events from EventBus, keeps only those that fit its mode and passes them
 * on to Mapbox's location consumer. destroy detaches everything, and after it the provider is
 * never attached again.
 */
package app.geo.listeners

import androidx.core.content.ContextCompat
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.map.CameraAnimationConfig
import app.map.CameraUpdater
import app.map.layers2.CompassHeadingSensor
import app.map.layers2.MapZoomCalculator
import app.map.model2.FollowStartedEvent
import app.map.model2.FollowStoppedEvent
import app.util.AppUtils
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import app.logging.BusEvent
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.PuckBearingSource
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.removeOnMoveListener
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin2
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer
import com.mapbox.maps.plugin.locationcomponent.LocationProvider
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
import com.mapbox.maps.plugin.locationcomponent.createDefault2DPuck
import com.zendanex.itraffic.msgmaps.R
import com.zendanex.itraffic.msgmaps.map.constants.MapMode
import java.lang.ref.WeakReference
import location.LocationPermissions
import ui.toPoint
import com.mapbox.android.gestures.MoveGestureDetector
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.location.LocationHolder
import app.location.events.LocationEvent
import app.location.events.LocationReceivedEvent
import app.event.LocationUpdateEvent
import app.androidauto.model.MapScrolledEvent

/**
 * The constructor's view is a button that is shown while following is off; the init block makes a
 * click on it call enableFollowing.
 */
class LocationCameraFollower(
    private val context: Context,
    var screenWidth: Double,
    var screenHeight: Double,
    var compact: Boolean,
    val mapRef: WeakReference<MapboxMap>,
    val locationPlugin: LocationComponentPlugin2,
    private var mapMode: MapMode,
    var cameraController: CameraUpdater?,
    private var view: View?
) {

    /**
     * True between a successful enableFollowing and the next disableFollowing; both methods check
     * it first, so repeated calls do nothing.
     */
    var following = false
    /**
     * Created fresh on every scheduleReset; it holds at most one pending enableFollowing callback
     * at a time.
     */
    private var resetHandler: Handler? = null
    /**
     * The map's own padding, captured once. Later camera updates add their offsets on top of it,
     * so those offsets never pile up on their own output.
     */
    private var padding: EdgeInsets? = null

    /**
     * Set only once the provider is attached; resumeTracking uses it to choose between a full
     * start and just re-enabling following.
     */
    private var started = false
    /**
     * When true, the next LocationReceivedEvent runs startLocationTracking and then clears this
     * flag.
     */
    var pendingStart = false
    var lastLocation: Location? = null

    var zoomPitchAnimator: LocationUpdater? = null
    /**
     * Set by destroy; it stops a later startLocationTracking from attaching the provider again.
     */
    private var destroyed = false
    private val locationProvider = FollowLocationProvider(mapMode)

    fun enableFollowing() {
        if (following) {
            return
        }
        if (!PermissionsManager.areLocationPermissionsGranted(context)) {
            Toast.makeText(context, context.getString(R.string.no_location_permission), Toast.LENGTH_LONG).show()
            return
        }
        // Cancels any pending auto-resume, so a manual enable is not followed by a second one.
        resetHandler?.removeCallbacksAndMessages(null)

        // The current camera padding is read and stored here the first time following starts
        if (padding == null) padding =
            mapRef.get()?.cameraState?.padding
        // Set before updateCamera and the listener swap, so a move event fired by the camera
        // animation still sees following as true.
        following = true
        updateCamera()
        // Each listener is removed before it is added, so repeated enables never register one
        // twice. resumeMoveListener is removed so that a pan while following calls
        // disableFollowing and does not only restart the timer.
        mapRef.get()?.removeOnMoveListener(userMoveListener)
        locationPlugin.removeOnIndicatorPositionChangedListener(positionListener)
        locationPlugin.removeOnIndicatorBearingChangedListener(bearingListener)
        mapRef.get()?.addOnMoveListener(userMoveListener)
        mapRef.get()?.removeOnMoveListener(resumeMoveListener)
        locationPlugin.addOnIndicatorPositionChangedListener(positionListener)
        locationPlugin.addOnIndicatorBearingChangedListener(bearingListener)

        // Clearing lastState makes refresh treat the next zoom/pitch state as new and apply it,
        // not skip it as unchanged.
        zoomPitchAnimator?.let {
            it.running = true
            it.lastState = null
            it.refresh()
        }

        EventBus.getDefault().post(FollowStartedEvent())
        view?.visibility = View.GONE
    }

    fun disableFollowing() {
        if (!following) {
            return
        }
        if (!PermissionsManager.areLocationPermissionsGranted(context)) {
            return
        }
        following = false
        mapRef.get()?.removeOnMoveListener(userMoveListener)
        locationPlugin.removeOnIndicatorPositionChangedListener(positionListener)
        locationPlugin.removeOnIndicatorBearingChangedListener(bearingListener)
        // Stops the zoom/pitch updates while the user controls the camera.
        zoomPitchAnimator?.reset()
        view?.visibility = View.VISIBLE
        EventBus.getDefault().post(FollowStoppedEvent())

        // Only navigation and car modes resume on their own. Other modes stay free until the view
        // is clicked or enableFollowing is called.
        if (isNavigationOrAndroidAuto()) {
            mapRef.get()?.removeOnMoveListener(resumeMoveListener)
            mapRef.get()?.addOnMoveListener(resumeMoveListener)
            scheduleReset()
        }
    }

    private fun scheduleReset() {
        if (!isNavigationOrAndroidAuto()) {
            return
        }
        // Every call restarts the countdown: old callbacks are dropped before the new 8000 ms
        // post, so continued panning keeps pushing the resume back.
        val delayMs = 8 * 1000L
        resetHandler?.removeCallbacksAndMessages(null)
        resetHandler = Handler(Looper.getMainLooper())
        resetHandler?.postDelayed({ enableFollowing() }, delayMs)
    }

    /**
     * Moves the camera to the last known location with zoom and tilt from the current speed, which
     * defaults to 0.0. If no location is known, center stays unset and only zoom and pitch change.
     */
    fun updateCamera() {
        val navigationOrAndroidAuto = isNavigationOrAndroidAuto()
        val androidAutoMode = isAndroidAutoMode()
        val zoomAndTilt =
            MapZoomCalculator.calculateMapZoom(
                navigationOrAndroidAuto,
                compact,
                androidAutoMode,
                null,
                LocationHolder.location?.speed?.toDouble() ?: 0.0
            )

        val builder =
            CameraOptions
                .Builder()
                .pitch(zoomAndTilt.tilt)
                .zoom(zoomAndTilt.zoom)
                .center(LocationHolder.location?.toPoint())
        // Padding is set only in navigation and car modes and pushes the location puck down the
        // screen. For NAVIGATION with compact and screenHeight 1000: top = 2 × 300 = 600 plus the
        // saved padding.top; when not compact it is 2 × 270 = 540. In other modes the builder sets
        // no padding, so the camera keeps its current one.
        if (isNavigationOrAndroidAuto()) {
            val paddingTop =
                when {
                    mapMode == MapMode.NAVIGATION -> {
                        val overall = screenHeight * (if (compact) 0.3 else 0.27)
                        2 * overall
                    }
                    mapMode == MapMode.ANDROID_AUTO || mapMode == MapMode.ANDROID_AUTO_MINI -> {
                        val overall = screenHeight * 0.6
                        overall
                    }
                    mapMode == MapMode.ANDROID_AUTO_NAVIGATING_MINI || mapMode == MapMode.ANDROID_AUTO_NAVIGATING -> {
                        val overall = screenHeight * 0.5
                        overall
                    }
                    else -> {
                        0.0
                    }
                } + (padding?.top ?: 0.0)
            // Shifts the puck sideways. With screenWidth 800, compact NAVIGATION adds 2 × 200 =
            // 400 on the left, while ANDROID_AUTO_NAVIGATING subtracts 80.
            val paddingStart = when {
                mapMode == MapMode.NAVIGATION && compact -> {
                    2 * (screenWidth * 0.25)
                }
                mapMode == MapMode.ANDROID_AUTO_NAVIGATING -> {
                    -1 * (screenWidth * 0.1)
                }
                else -> 0.0
            } + (padding?.left ?: 0.0)
            val paddingBottom = padding?.bottom ?: 0.0
            val paddingEnd = padding?.right ?: 0.0
            builder.padding(EdgeInsets(paddingTop, paddingStart, paddingBottom, paddingEnd))
        }
        val cameraOptions = builder.build()
        // A 1000 ms animation through the shared controller. It does nothing once destroy has set
        // the controller to null.
        cameraController?.animateOrMove(cameraOptions, CameraAnimationConfig(1000))
    }

    private fun isAndroidAutoMode(): Boolean {
        return mapMode == MapMode.ANDROID_AUTO ||
            mapMode == MapMode.ANDROID_AUTO_NAVIGATING ||
            mapMode == MapMode.ANDROID_AUTO_MINI ||
            mapMode == MapMode.ANDROID_AUTO_NAVIGATING_MINI
    }

    fun isNavigationOrAndroidAuto(): Boolean {
        return mapMode == MapMode.NAVIGATION || isAndroidAutoMode()
    }

    @SuppressLint("MissingPermission")
    fun startLocationTracking() {
        if (LocationPermissions.isLocationPermissionDenied(context)) {
            Toast.makeText(context, context.getString(R.string.no_location_permission), Toast.LENGTH_LONG).show()
            return
        }

        // Navigation and car modes use a car puck that turns with the direction of travel
        // (COURSE). COMPASS and all other modes use the default puck turned by device heading
        // (HEADING).
        locationPlugin.updateSettings {
            this.enabled = true
            val useDrivingIcons = isNavigationOrAndroidAuto()

            if (useDrivingIcons) {
                this.locationPuck =
                    LocationPuck2D(
                        bearingImage = ContextCompat.getDrawable(context, R.drawable.ic_car_small_white_marker_outer),
                        shadowImage = ContextCompat.getDrawable(context, R.drawable.ic_car_small_white_marker_inner),
                        scaleExpression = interpolate {
                            // Puck scale grows linearly with zoom, from 0.3 at zoom 0 to 0.9 at
                            // zoom 20. At zoom 10 it is 0.6.
                            linear()
                            zoom()
                            stop {
                                literal(0.0)
                                literal(0.3)
                            }
                            stop {
                                literal(20.0)
                                literal(0.9)
                            }
                        }.toJson()
                    )
                locationPlugin.puckBearingSource = PuckBearingSource.COURSE
            } else if (mapMode == MapMode.COMPASS) {
                this.locationPuck = locationPlugin.createDefault2DPuck(context, true)
                locationPlugin.puckBearingEnabled = true
                locationPlugin.puckBearingSource = com.mapbox.maps.plugin.PuckBearingSource.HEADING
            } else {
                this.locationPuck = locationPlugin.createDefault2DPuck(context, false)
                locationPlugin.puckBearingEnabled = true
                locationPlugin.puckBearingSource = com.mapbox.maps.plugin.PuckBearingSource.HEADING
            }
        }

        // Built once and reused on later starts. Its callback animates zoom with the value given
        // to onLatitudeChanged and pitch with the value given to onLongitudeChanged.
        if (zoomPitchAnimator == null) {
            zoomPitchAnimator =
                LocationUpdater(
                    isAndroidAutoMode(),
                    isNavigationOrAndroidAuto(),
                    compact,
                    object : CoordinateListener {
                        override fun onLatitudeChanged(latitude: Double) {
                            cameraController?.animateOrMove(
                                CameraOptions.Builder().zoom(latitude).build(),
                                CameraAnimationConfig(1000)
                            )
                        }

                        override fun onLongitudeChanged(longitude: Double) {
                            cameraController?.animateOrMove(
                                CameraOptions.Builder().pitch(longitude).build(),
                                CameraAnimationConfig(1000)
                            )
                        }
                    }
                )
        }

        // This runs before the provider is attached, so the first camera move uses
        // LocationHolder's cached location.
        if (isNavigationOrAndroidAuto()) {
            enableFollowing()
        }
        // After destroy, the provider is not attached and started stays false.
        if (!destroyed) {
            locationPlugin.setLocationProvider(locationProvider)
            started = true
            EventBus.getDefault().post(BusEvent(6))
        }
    }

    /**
     * The first call does the full setup. Later calls only turn following back on, because the
     * provider and puck are already in place.
     */
    fun resumeTracking() {
        if (!started) {
            startLocationTracking()
        } else {
            enableFollowing()
        }
    }

    val userMoveListener =
        object : OnMoveListener {
            // The start of any pan drops follow mode. onMove returns false so the map still
            // handles the gesture.
            override fun onMoveBegin(detector: MoveGestureDetector) {
                disableFollowing()
            }

            override fun onMove(detector: MoveGestureDetector): Boolean {
                return false
            }

            override fun onMoveEnd(detector: MoveGestureDetector) {
            }
        }
    val resumeMoveListener =
        object : OnMoveListener {
            // Only registered while following is off in navigation and car modes. Each new pan
            // restarts the 8 second auto-resume.
            override fun onMoveBegin(detector: MoveGestureDetector) {
                scheduleReset()
            }

            override fun onMove(detector: MoveGestureDetector): Boolean {
                return false
            }

            override fun onMoveEnd(detector: MoveGestureDetector) {
            }
        }

    val bearingListener =
        object : OnIndicatorBearingChangedListener {
            override fun onIndicatorBearingChanged(bearingFromCourse: Double) {
                // In COMPASS mode the puck shows heading but the map does not turn. In other modes
                // the camera bearing is set with no animation config.
                if (mapMode != MapMode.COMPASS) {
                    cameraController?.animateOrMove(CameraOptions.Builder().bearing(bearingFromCourse).build(), null)
                }
            }
        }

    /**
     * Receives this follower so it can reach its state when the indicator position changes.
     */
    val positionListener =
        IndicatorCameraListener(this)

    /**
     * disableFollowing comes first so the move and indicator listeners are removed while the map
     * reference may still be live. The later null assignments stop any callback still queued from
     * moving the camera or touching the view.
     */
    fun destroy() {
        disableFollowing()
        resetHandler?.removeCallbacksAndMessages(null)
        mapRef.get()?.removeOnMoveListener(resumeMoveListener)
        AppUtils.unregisterBus(this)
        zoomPitchAnimator?.apply {
            speed = null
            reset()
            AppUtils.unregisterBus(this)
        }
        cameraController = null
        view = null
        destroyed = true
        locationProvider.unregisterCompass()
    }

    class FollowLocationProvider(private val mapMode: MapMode) : LocationProvider {
        /**
         * Set by Mapbox on registration and cleared by unregisterCompass. While it is null,
         * emitLocation sends nothing.
         */
        var consumer: LocationConsumer? = null

        private val compassSensor = CompassHeadingSensor(ConsumerItrafficApp.getContext())
        private val compassListener =
            CompassListener(this)

        fun unregisterCompass() {
            consumer = null
            // Sensors are released once the last compass listener is gone
            val listeners = compassSensor.listeners
            // remove returns false if this listener was already gone, so a second call never
            // unregisters the sensors again.
            if (listeners.remove(compassListener) && listeners.isEmpty()) {
                val headingSensor = compassSensor.headingSensor
                if (headingSensor != null) {
                    // A single heading sensor is used when the device has one; otherwise
                    // accelerometer and magnetometer are used together. The register path picks
                    // the same way.
                    compassSensor.sensorManager.unregisterListener(compassSensor, headingSensor)
                } else {
                    compassSensor.sensorManager.unregisterListener(compassSensor, compassSensor.accelerometer)
                    compassSensor.sensorManager.unregisterListener(compassSensor, compassSensor.magnetometer)
                }
            }
            AppUtils.unregisterBus(this)
        }

        override fun registerLocationConsumer(locationConsumer: LocationConsumer) {
            consumer = locationConsumer
            // The provider takes bus events only while a consumer is attached; unregisterCompass
            // unregisters it again.
            AppUtils.registerBus(this)
            // Sends the cached fix at once so the puck appears before the next event arrives.
            LocationHolder.location?.let {
                emitLocation(it)
            }
            if (mapMode == MapMode.COMPASS) {
                // Sensors are registered only for the first compass listener
                val listeners = compassSensor.listeners
                if (listeners.isEmpty()) {
                    val headingSensor = compassSensor.headingSensor
                    if (headingSensor != null) {
                        // A sampling period of 100000 µs, that is about ten readings per second.
                        compassSensor.sensorManager.registerListener(compassSensor, headingSensor, 100000)
                    } else {
                        compassSensor.sensorManager.registerListener(compassSensor, compassSensor.accelerometer, 100000)
                        compassSensor.sensorManager.registerListener(compassSensor, compassSensor.magnetometer, 100000)
                    }
                }
                listeners.add(compassListener)
            }
        }

        override fun unRegisterLocationConsumer(locationConsumer: LocationConsumer) {
            unregisterCompass()
        }

        private fun emitLocation(location: Location) {
            consumer?.onLocationUpdated(*arrayOf(Point.fromLngLat(location.longitude, location.latitude)))

            // Bearing is sent only in the modes whose puck uses COURSE; elsewhere the puck's
            // rotation comes from heading.
            if (mapMode == MapMode.NAVIGATION ||
                mapMode == MapMode.ANDROID_AUTO ||
                mapMode == MapMode.ANDROID_AUTO_NAVIGATING ||
                mapMode == MapMode.ANDROID_AUTO_MINI ||
                mapMode == MapMode.ANDROID_AUTO_NAVIGATING_MINI
            ) {
                consumer?.onBearingUpdated(
                    *doubleArrayOf(
                        location.bearing.toDouble()
                    )
                )
            }
        }
        /**
         * Each of the three subscribers serves its own set of modes, so every mode named here gets
         * locations from just one event type: NORMAL and COMPASS take plain fixes.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onLocationEvent(locationEvent: LocationReceivedEvent) {
            if (mapMode == MapMode.NORMAL || mapMode == MapMode.COMPASS) {
                emitLocation(locationEvent.location)
            }
        }
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onBestForNavigationLocationEvent(bestForNavigationLocationEvent: LocationEvent) {
            // The two car browsing modes take this event. A null location is ignored.
            if (mapMode == MapMode.ANDROID_AUTO || mapMode == MapMode.ANDROID_AUTO_MINI) {
                emitLocation(bestForNavigationLocationEvent.location ?: return)
            }
        }
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onSnappedNavigationLocationEvent(snappedNavigationLocationEvent: LocationUpdateEvent) {
            // The navigating modes use the snapped navigation location.
            if (mapMode == MapMode.NAVIGATION ||
                mapMode == MapMode.ANDROID_AUTO_NAVIGATING ||
                mapMode == MapMode.ANDROID_AUTO_NAVIGATING_MINI
            ) {
                emitLocation(snappedNavigationLocationEvent.location)
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationEvent(locationEvent: LocationReceivedEvent) {
        // Stores every fix, whether or not tracking has started.
        lastLocation = locationEvent.location
        if (pendingStart) {
            startLocationTracking()
            pendingStart = false
        }
    }

    /** A pan on the car's map (its gesture handler posts this) pauses a car mode's following. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapScrolledEvent(mapScrolledEvent: MapScrolledEvent) {
        // Ignored outside the car modes. In car modes disableFollowing also arms the 8 second
        // auto-resume.
        if (isAndroidAutoMode()) disableFollowing()
    }

    init {
        view?.setOnClickListener {
            enableFollowing()
        }
    }
}
