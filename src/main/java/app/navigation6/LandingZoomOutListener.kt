/*
 * On click, zooms the landing screen's map out by 0.5 through its navigation state.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener

class LandingZoomOutListener(private val screen: LandingScreen) : OnClickListener {
    override fun onClick() {
        screen.navigationState.zoomBy(-0.5)
    }
}
