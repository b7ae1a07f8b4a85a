package app.navigation6

import androidx.car.app.model.OnClickListener

/**
 * Zoom-out button on the details map strip; it acts on that screen's map layer.
 */
class DestinationZoomOutClickListener(private val screen: DestinationDetailsScreen) : OnClickListener {
    override fun onClick() {
        screen.mapLayer.zoomBy(-0.5)  // Zoom out by half level
    }
}
