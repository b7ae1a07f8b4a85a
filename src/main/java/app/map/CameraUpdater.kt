/*
 * Builds Mapbox camera options from map payloads and applies them to a weakly held map, either at
 * once or with an ease animation. While an animation runs, requests are not applied; each non-null
 * property is folded into pending fields instead. The next applied request merges its own values
 * over those pending ones and clears them. AnimatorResetListener clears the animating flag when an
 * animation ends or is cancelled, which reopens the direct path. If the map has been collected,
 * calls return early or yield empty options.
 */
package app.map

import android.animation.Animator
import android.util.Log
import ui.LocationMapper
import app.map.MapPayload.*
import com.zendanex.itraffic.constants.LocationConstants
import com.zendanex.msgcommons.entity.LatLng
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.animation.CameraAnimationsUtils
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import app.logging.AppLogger
import java.lang.ref.WeakReference

class CameraUpdater(private val mapRef: WeakReference<MapboxMap>) {
    /**
     * Attached to each ease animation so that ending or cancelling it lets later animateOrMove
     * calls apply directly instead of buffering.
     */
    class AnimatorResetListener(
        private val config: CameraAnimationConfig,
        private val updater: CameraUpdater
    ) : Animator.AnimatorListener {

        override fun onAnimationRepeat(animation: Animator) {
            /* Unused */
        }

        override fun onAnimationCancel(animation: Animator) {
            updater.isAnimating = false
        }

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            updater.isAnimating = false
        }
    }

    /**
     * Each pending field keeps the latest non-null value of that property requested during an
     * animation; null means nothing is waiting.
     */
    private var pendingCenter: Point? = null
    private var pendingPitch: Double? = null
    private var pendingZoom: Double? = null
    private var pendingPadding: EdgeInsets? = null
    private var pendingAnchor: ScreenCoordinate? = null
    private var pendingBearing: Double? = null

    /**
     * Request values win over pending ones. For example, pending zoom 12 and bearing 90 plus a
     * request with only a center gives that center with zoom 12 and bearing 90. All pending fields
     * are then cleared, so each buffered value is used at most once.
     */
    fun mergePending(options: CameraOptions): CameraOptions {
        val map = mapRef.get()
        val current = map?.cameraState

        val center = options.center ?: pendingCenter
        val zoom = options.zoom ?: pendingZoom
        val padding = options.padding ?: pendingPadding
        val anchor = options.anchor ?: pendingAnchor
        val bearing = options.bearing ?: pendingBearing
        val pitch = options.pitch ?: pendingPitch
        pendingCenter = null
        pendingZoom = null
        pendingPadding = null
        pendingAnchor = null
        pendingBearing = null
        pendingPitch = null

        return CameraOptions.Builder()
            .padding(padding)
            .center(center)
            .pitch(pitch)
            .zoom(zoom)
            .anchor(anchor)
            .bearing(bearing)
            .build()
    }

    /**
     * Null fields keep the earlier pending value, so one request setting zoom and a later one
     * setting center accumulate rather than replace each other.
     */
    fun storePending(options: CameraOptions) {
        pendingCenter = options.center ?: pendingCenter
        pendingZoom = options.zoom ?: pendingZoom
        pendingPadding = options.padding ?: pendingPadding
        pendingAnchor = options.anchor ?: pendingAnchor
        pendingBearing = options.bearing ?: pendingBearing
        pendingPitch = options.pitch ?: pendingPitch
    }

    fun toCameraOptions(payload: MapPayload): CameraOptions{
        // Without a map, every payload yields options with no fields set.
        val map = mapRef.get() ?: return CameraOptions.Builder().build()
        return when (payload) {
            is LatLngPayload -> CameraOptions.Builder()
                .center(LocationMapper.mapPoint(payload.latLng))
                .zoom(payload.zoomLevelOverride)
                .build()

            is CameraPayload -> payload.camera

            is ListPayload, is LocationPayload -> {
                // Several points are fitted using the current padding, a single point is centred
                // at zoom 14.25, and an empty list gives options with no fields.
                if (payload.items.size > 1) {
                    val padding = map.cameraState.padding
                    // Items are cast to LatLng, so any other element type throws
                    // ClassCastException here.
                    map.cameraForCoordinates(payload.items.map { LocationMapper.mapPoint(it as LatLng) }, padding)
                } else if (payload.items.size == 1)
                    CameraOptions.Builder()
                        .center(LocationMapper.mapPoint(payload.items.first() as LatLng))
                        .zoom(14.25)
                        .build()
                else CameraOptions.Builder().build()
            }
            is TimedPayload ->
                if (payload.items.isNotEmpty()) {
                    // The payload's seconds value is passed as the zoom level in both branches.
                    CameraOptions.Builder()
                        .center(LocationMapper.mapPoint(payload.items.first() as LatLng))
                        .zoom(payload.seconds)
                        .build()
                } else {
                    // With no items the camera centres on LocationConstants.defaultLocation.
                    CameraOptions.Builder()
                        .center(LocationMapper.mapPoint(LocationConstants.defaultLocation))
                        .zoom(payload.seconds)
                        .build()
                }
        }
    }

    /**
     * The instance lock covers the check of isAnimating together with the merge or store of
     * pending fields for callers of this method.
     */
    @Synchronized
    fun animateOrMove(
        cameraOptions: CameraOptions,
        config: CameraAnimationConfig?) {
        val map = mapRef.get() ?: return
        if (isAnimating) {
            // During animation, just save the latest request
            storePending(cameraOptions)
            return
        }
        val merged = mergePending(cameraOptions)
        try {
            // A null config moves the camera immediately and leaves the flag alone; otherwise the
            // flag is set before easeTo so that requests arriving mid-animation are buffered.
            if (config == null) {
                map.setCamera(merged)
            } else {
                isAnimating = true
                CameraAnimationsUtils.easeTo(
                    map,
                    merged,
                    MapAnimationOptions.Builder()
                        .duration(config.duration)
                        .animatorListener(AnimatorResetListener(config, this))
                        .build()
                )
            }
        }
        catch (e: Exception){
            // Clearing the flag keeps later requests from being buffered after a failed move.
            // Pending values already merged into this request were cleared and are not restored.
            isAnimating = false
            val t = Log.getStackTraceString(e)
            AppLogger.logDetails(
                "captured crash when we try to animate or move camera",
                "passed cameraOptions $cameraOptions with original exception be $t",
            )
        }
    }

    fun applyPaddingCenter(
        left: Double,
        top: Double,
        right: Double,
        bottom: Double,
        config: CameraAnimationConfig?) {
        // The EdgeInsets constructor takes top, left, bottom, right, which differs from this
        // method's parameter order.
        val insets = EdgeInsets(top, left, bottom, right)

        val map = mapRef.get()

        val center = map?.cameraState?.center
        // The current center moved north by 1e-6 degrees; with no map or center it stays null and
        // only padding is requested.
        val centerShifted = center?.let {
            Point.fromLngLat(
                it.longitude(), it.latitude() + 1e-6
            )
        }
        val options = CameraOptions.Builder()
            .padding(insets)
            .center(centerShifted)
            .build()
        animateOrMove(options, config)
    }

    /**
     * Always passes a null config, so the padding is set without animation, or stored as pending
     * if an animation is running.
     */
    fun applyPadding(padding: EdgeInsets) {
        applyPaddingCenter(
            padding.left,
            padding.top,
            padding.right,
            padding.bottom,
            null
        )
    }

    /**
     * Set only in animateOrMove before an animation; cleared by the listener or after an
     * exception.
     */
    private var isAnimating = false
}
