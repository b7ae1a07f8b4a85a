package app.navigation6

import androidx.car.app.model.OnClickListener

class PermissionRequestClick(
    val screen: PermissionRequestScreen,
    val permissions: List<String>,
) : OnClickListener {

    override fun onClick() {
        // All listed permissions go in one request; once granted, the permission screen closes
        // and the landing screen beneath it shows.
        screen.carContext.requestPermissions(permissions) { granted, _ ->
            if (granted.isNotEmpty()) screen.finish()
        }
    }
}
