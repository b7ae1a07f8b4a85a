/*
 * Zooms the landing screen's navigationState by +0.5 on each click.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener

class MainZoomInClickListener(
    private val screen: LandingScreen
) : OnClickListener {
    override fun onClick() {
        screen.navigationState.zoomBy(0.5)
    }
}
