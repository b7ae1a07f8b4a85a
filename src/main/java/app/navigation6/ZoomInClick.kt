package app.navigation6

import androidx.car.app.model.OnClickListener

/**
 * click to zoom in the map
 */
class ZoomInClick(
    val screen: RoutePreviewScreen,
) : OnClickListener {
    override fun onClick() {
        // Positive step zooms in; ZoomOutClick uses the same 0.5 with the sign flipped.
        screen.routeMapScreen.zoom(0.5)
    }
}
