package callbacks

import app.logging.AppLogger
import permissions.Lockable

/**
 * Answer to the location request the main screen makes at start. The outcome is only logged:
 * screens that need location check for it again when they use it.
 */
class PermissionRequestCallback(private val requestCode: Int) : Lockable {
    override fun flushCache() {
        AppLogger.log(false, "permissions", "permissionsLog", "startup request $requestCode granted")
    }

    override fun clearCache() {
        AppLogger.log(false, "permissions", "permissionsLog", "startup request $requestCode not granted")
    }

    override fun reset() {
    }
}
