/*
 * Zooms the shortcut screen's map in by 0.5 through mapRenderer.zoomBy.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener

class ZoomInClickListener(private val screen: ShortcutPlaceListScreen): OnClickListener {
    override fun onClick() {
        screen.mapRenderer.zoomBy(0.5)
    }

}
