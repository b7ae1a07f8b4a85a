package app.navigation6

import androidx.car.app.model.OnClickListener

/**
 * click to zoom out the map
 */
class ZoomOutClick(
    val screen: RoutePreviewScreen,
) : OnClickListener {
    override fun onClick() {
        // Same magnitude as ZoomInClick's step, negated.
        screen.routeMapScreen.zoom(-0.5)
    }
}
