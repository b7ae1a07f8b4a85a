/*
 * Fits the map camera to a list of route points. It resets bearing and pitch to 0 and sets camera
 * padding from dimension resources and the screen size. It then frames the points, either with a
 * 1000 ms animation or at once, and finally shows the header title text.
 */
package app.navigation.preview

import android.graphics.Point
import android.view.View
import app.R
import app.map.MapPayload
import app.util.AppUtils
import com.mapbox.maps.CameraOptions
import com.zendanex.msgcommons.entity.GeoPoint

/**
 * Fits the camera to the given route points when run() executes.
 */
class CameraFitTask(
    private val fragment: NavigationMapFragment,
    private val halfScreen: Boolean,
    private val animated: Boolean,
    private val points: List<GeoPoint>
) : Runnable {
    override fun run() {
        val ARROW_MARGIN_SIDE: Int = AppUtils.dpToPx(fragment.requireContext(), 50).toInt()
        // In full-screen mode the top margin adds the snap-back width to the 50 dp side margin.
        val ARROW_MARGIN_TOP: Int = if (halfScreen) {
            ARROW_MARGIN_SIDE
        } else {
            fragment.resources.getDimension(R.dimen.mapbox_snap_back_width).toInt() + ARROW_MARGIN_SIDE
        }
        val detailsHeight = fragment.resources.getDimension(R.dimen.mapbox_detailContainerHeight).toInt() + ARROW_MARGIN_SIDE

        // Half-screen mode pads by half the display width, for example 540.0 on a display 1080
        // pixels wide. If the activity is gone, the point stays 0,0 and this padding becomes 0.
        val side: Number
        if (halfScreen) {
            val screenRes = Point()
            fragment.activity?.windowManager?.defaultDisplay?.getSize(screenRes)
            side = screenRes.x * 0.5
        } else {
            side = ARROW_MARGIN_SIDE
        }

        val heading = 0.0
        fragment.mapFragment?.mapboxMap?.setCamera(CameraOptions.Builder().bearing(heading).build())
        fragment.mapFragment?.apply {
            synchronized(this) {
                cameraController?.animateOrMove(
                    CameraOptions.Builder()
                        .pitch(0.0)
                        .build(),
                    null
                )
            }
        }

        fragment.mapFragment?.cameraController?.applyPaddingCenter(
            side.toInt().toDouble(),
            detailsHeight.toDouble(),
            ARROW_MARGIN_SIDE.toDouble(),
            ARROW_MARGIN_TOP.toDouble(),
            null
        )

        fragment.mapFragment?.apply {
            val latLngs = points.map(GeoPoint::asLatLng)
            if (animated) {
                animateCamera(MapPayload.ListPayload(latLngs, false), 1000L)
            } else {
                applyCameraUpdate(MapPayload.ListPayload(latLngs, false), null)
            }
        }

        // Throws if the fragment's binding has been cleared by the time this runs.
        fragment.binding!!.titleText.visibility = View.VISIBLE
    }
}
