package permissions

/**
 * Drawing over other apps, granted in the system's overlay settings screen.
 */
class OverlayPermissionEntry(icon: Int, title: String, description: String) :
    PermissionEntry(icon, title, description, emptyList())
