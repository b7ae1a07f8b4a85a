package permissions

/**
 * Background location: asked for through a rationale dialog that leads to the app's settings.
 */
class BackgroundPermissionRationale(icon: Int, title: String, description: String, permissions: List<String>) :
    PermissionEntry(icon, title, description, permissions)
