/*
 * Pushes VoiceSettingsScreen, handing it the landing screen's navigationRepository as its voice
 * options.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener

class OpenVoiceSettingsClickListener(private val screen: LandingScreen) : OnClickListener {
    override fun onClick() {
        screen.screenManager
            .push(VoiceSettingsScreen(screen.carContext, screen.navigationRepository))
    }
}
