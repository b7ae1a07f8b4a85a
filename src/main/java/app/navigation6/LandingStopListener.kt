/*
 * When the stop map action is clicked, resumes tracking on the location follower if one exists.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener

class LandingStopListener(private val screen: LandingScreen) : OnClickListener {
    override fun onClick() {
        screen.navigationState.locationFollower?.resumeTracking()
    }
}
