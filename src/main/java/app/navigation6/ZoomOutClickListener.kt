/*
 * Zooms the shortcut screen's map out by 0.5, passing -0.5 to zoomBy.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener

class ZoomOutClickListener(private val screen: ShortcutPlaceListScreen): OnClickListener {
    override fun onClick() {
        screen.mapRenderer.zoomBy(-0.5)
    }
}
