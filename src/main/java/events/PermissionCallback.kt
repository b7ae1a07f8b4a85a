package events

import app.dialog.SeldaBexNotificationController
import permissions.Lockable

/**
 * Answer to the precise-location request made when camera alerts are switched on. Once granted,
 * the switch flow runs again and goes on to the remaining permissions.
 */
class PermissionCallback(private val controller: SeldaBexNotificationController) : Lockable {
    override fun flushCache() {
        controller.onSwitchChanged(true)
    }

    override fun clearCache() {
        controller.showPermissionDenied()
    }

    override fun reset() {
    }
}
