/*
 * On click, pushes a VoiceSettingsScreen built from the navigation screen's car context and action
 * icons.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener

class PushScreenClickListener(private val navigationScreen: NavigationScreen): OnClickListener {
    override fun onClick() {
        navigationScreen.screenManager.push(VoiceSettingsScreen(navigationScreen.carContext, navigationScreen.actionIcons))
    }
}
