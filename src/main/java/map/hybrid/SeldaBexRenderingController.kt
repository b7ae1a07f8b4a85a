/*
 * Shows the speed cameras from SeldaBexRepository as one symbol layer, and marks a detected nearby
 * camera with an animated view annotation. buildLayer reads the repository, leaves out
 * selectedCamera, and runs on data-available and data-updated events. The detection handler
 * changes selectedCamera before it rebuilds the layer, so the detected camera drops out of the
 * symbol layer as its annotation appears and comes back when detection clears. Night mode from
 * PrayerTimes picks the label and annotation colors.
 */
package map.hybrid

import com.zendanex.itraffic.R

import app.camera.timesignature.SeldaBex
import app.map.model.AnchorPosition
import app.map.model.MapIcon
import app.map.model.MapSymbol
import app.map.model.MapSymbolLayer
import app.map.model.MapSymbolTextStyle
import app.map.model2.SeldaBexDataSourceAvailableEvent
import app.map.model2.SeldaBexDataSourceUpdatedEvent
import app.map.model2.SeldaBexDetectionUpdateEvent
import app.map.style.MapOverlayLayerManager
import app.seldabex.mapping.SeldaBexRepository
import com.airbnb.lottie.LottieAnimationView
import com.mapbox.geojson.Point
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import com.zendanex.itraffic.msgmaps.map.constants.BuiltInMapSymbolsType
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import model.route.NewRouteRequestedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prayer.PrayerTimes
import app.logging.AppLogger
import seldabex.SeldaBexWithDistance
import java.util.Locale

open class SeldaBexRenderingController(
    var listener: MapOverlayLayerManager?,
    private val enabled: Boolean,
    var context: Context?,
    val annotationManager: ViewAnnotationManager?
) {
    companion object {
        // compass bearing in degrees mapped to its arrow glyph
        private val directionArrows = mapOf(
            0 to "\u2191",
            45 to "\u2197",
            90 to "\u2192",
            135 to "\u2198",
            180 to "\u2193",
            225 to "\u2199",
            270 to "\u2190",
            315 to "\u2196",
            360 to "\u2191"
        )
    }

    /**
     * Created on the first build and then reused for every symbol in later builds.
     */
    private var seldaBexImage: MapIcon? = null
    /**
     * The camera currently shown by the annotation; buildLayer leaves it out of the symbol layer.
     */
    private var selectedCamera: SeldaBex? = null
    /**
     * Read only when the icon is first created; after that the cached seldaBexImage is used.
     */
    open val iconResId: Int
        get() = R.drawable.marker_camera

    private fun buildLayer(): MapSymbolLayer {
        val symbols = LinkedHashSet<MapSymbol>()
        val selectedCameraId = selectedCamera?.id
        val collection = selectedCameraId?.let { selectedCameraId ->
            SeldaBexRepository.instance.values()
                .filter { it.id != selectedCameraId }
        } ?: SeldaBexRepository.instance.values()

        // Labels use displaySpeedLimit formatted as a plain integer with Locale.US, so 80 becomes
        // "80" in Western digits. Both languages get the same text, or an empty string when the
        // limit is null.
        collection.forEach {
            symbols.add(
                MapSymbol(
                    id = it.id,
                    type = BuiltInMapSymbolsType.SPEED_CAMERA.value,
                    image = seldaBexImage ?: MapIcon(
                        "built_in_speed_camera_image",
                        iconResId,
                        AnchorPosition.CenterAnchor()
                    ).also { icon -> seldaBexImage = icon }, latitude = it.location.latitude,
                    longitude = it.location.longitude,
                    nameEn = if (it.displaySpeedLimit == null) "" else String.format(
                        Locale.US,
                        "%d",
                        it.displaySpeedLimit
                    ),
                    nameAr = if (it.displaySpeedLimit == null) "" else String.format(
                        Locale.US,
                        "%d",
                        it.displaySpeedLimit
                    ),
                    payload = it,
                    textStyle = MapSymbolTextStyle(
                        color = if (PrayerTimes.isNightModeApplicable()) "#f4f4f6" else "#4b7181",
                        haloColor = if (PrayerTimes.isNightModeApplicable()) "#1d2024" else "#FFFFFF"
                    )
                )
            )
        }
        // Symbols appear from zoom 13, take clicks only when enabled, and hide where they overlap.
        return MapSymbolLayer(
            "built_in_speed_camera_layer", symbols,
            13.0f, listenForClicks = enabled,
            allowOverlap = false
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewRouteWillBeRequestedEvent(newRouteRequestedEvent: NewRouteRequestedEvent?) {
        // Clears every view annotation, the detection animation included; selectedCamera is left
        // unchanged.
        annotationManager?.removeAllViewAnnotations()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSeldaBexDataSourceAvailable(seldaBexDataSourceAvailableEvent: SeldaBexDataSourceAvailableEvent) {
        // Sticky, so the layer is built at registration if the data was announced earlier.
        listener?.upsertSymbolLayer(buildLayer())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSeldaBexDataSourceUpdated(seldaBexDataSourceUpdatedEvent: SeldaBexDataSourceUpdatedEvent) {
        listener?.upsertSymbolLayer(buildLayer())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSeldaBexDetectionUpdateEvent(seldaBexDetectionUpdateEvent: SeldaBexDetectionUpdateEvent) {
        val cameraWithDistance: SeldaBexWithDistance? =
            seldaBexDetectionUpdateEvent.detectedCamera

        // Only a change between no camera and some camera counts. A switch from one camera
        // straight to another updates selectedCamera but leaves the annotation and the layer as
        // they are.
        val cameraDetectionStateChanged = cameraWithDistance == null && selectedCamera != null ||
                cameraWithDistance != null && selectedCamera == null

        val previousId = selectedCamera?.id
        val newId = cameraWithDistance?.seldaBex?.id
        AppLogger.log(
            false, "seldaBex", "seldaBexLog",
            "animation: speed camera update with id=$newId currently animating one =$previousId "
        )

        // Assigned before buildLayer runs below, so the layer leaves out the newly detected
        // camera.
        selectedCamera = cameraWithDistance?.seldaBex

        if (cameraDetectionStateChanged) {
            AppLogger.log(
                false,
                "seldaBex",
                "seldaBexLog",
                "animation: speed camera with id=${cameraWithDistance?.seldaBex?.id} status changed!"
            )

            val camera = cameraWithDistance?.seldaBex

            // Old annotations are removed first, so at most one detection animation is left from
            // this handler.
            annotationManager?.removeAllViewAnnotations()
            // Without a context no annotation is added, but the layer below is still rebuilt.
            context?.let {

                camera?.let {
                    // Inflated against a throwaway FrameLayout with attachToRoot false, so the
                    // frame only supplies layout params.
                    val frameLayout = FrameLayout(context!!)
                    val inflater = LayoutInflater.from(context!!).inflate(
                        R.layout.yoyo_animator_layout, frameLayout, false
                    )
                    val tvName: TextView = inflater.findViewById<TextView>(R.id.centerName)!!
                    val animator: LottieAnimationView =
                        inflater.findViewById<LottieAnimationView>(R.id.yoyo_animation)!!
                    animator.speed = 0.5f
                    // The annotation shows speedLimit, while the symbol labels use
                    // displaySpeedLimit.
                    tvName.text = it.speedLimit.toString()
                    tvName.setTextColor(
                        if (PrayerTimes.isNightModeApplicable())
                            Color.parseColor("#f4f4f6")
                        else Color.parseColor("#4b7181")
                    )
                    // At night the mark turns dark, so the light limit reads on it.
                    if (PrayerTimes.isNightModeApplicable()) animator.setColorFilter(Color.parseColor("#4b7181"))
                    // Centered on the camera and allowed to overlap other annotations.
                    annotationManager?.addViewAnnotation(
                        inflater,
                        options = ViewAnnotationOptions.Builder()
                            .geometry(Point.fromLngLat(it.location.longitude, it.location.latitude))
                            .anchor(ViewAnnotationAnchor.CENTER)
                            .allowOverlap(true)
                            .build()
                    )
                }
            }
            // Rebuilding after selectedCamera changed removes the detected camera's symbol or
            // brings it back.
            listener?.upsertSymbolLayer(buildLayer())
        }
    }

}
