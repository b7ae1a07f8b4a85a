package permissions

/**
 * The device's location service itself (turned on through the system's location settings dialog).
 */
class LocationSettingsEntry(icon: Int, title: String, description: String) :
    PermissionEntry(icon, title, description, emptyList())
