/*
 * On click, zooms the navigation screen's route map in by 0.5.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener

class ZoomInListener(private val screen: NavigationScreen) : OnClickListener {
    override fun onClick() {
        screen.routeMap.zoomBy(0.5)
    }
}
