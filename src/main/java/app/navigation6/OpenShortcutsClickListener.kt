/*
 * Opens the shortcuts grid by pushing a new ShortcutsScreen, logging its creation on the way.
 */
package app.navigation6

import androidx.car.app.model.OnClickListener
import app.logging.AppLogger

class OpenShortcutsClickListener(
    private val screen: LandingScreen
) : OnClickListener {
    override fun onClick() {
        screen.screenManager.push(
            ShortcutsScreen(screen.carContext).also {
                // ShortcutsScreen does not register itself, so this registration before the push
                // is what makes its onCreate and onDestroy run.
                it.lifecycle.addObserver(it)
                AppLogger.log(
                    pushLog = false,
                    folderName = "androidAuto",
                    fileName = "androidAutoLog",
                    line = "ShortcutsScreen init"
                )
            }
        )
    }
}
