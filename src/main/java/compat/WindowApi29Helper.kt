package compat

import android.view.Window
import androidx.annotation.RequiresApi

/**
 * Window settings that exist from Android 10 (API 29) on.
 */
@RequiresApi(29)
object WindowApi29Helper {
    /** Keeps the system from drawing a scrim behind the app's own navigation bar colour. */
    @JvmStatic
    fun configure(window: Window) {
        window.isNavigationBarContrastEnforced = false
    }
}
