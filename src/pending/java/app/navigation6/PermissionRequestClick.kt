package app.navigation6

import androidx.car.app.model.OnClickListener
import app.map.ui.PermissionResultListener

class PermissionRequestClick(
    val screen: PermissionRequestScreen,
    val permissions: List<String>,
) : OnClickListener {

    override fun onClick() {
        // All listed permissions go in one request; the result reaches a PermissionResultListener
        // bound to the screen.
        screen.a_5.d(permissions, PermissionResultListener(screen))
    }
}
