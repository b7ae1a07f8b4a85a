/*
 * Serves as a no-argument callback that builds the manager's NotificationViewFactory from its
 * container's notification view, then sets viewCreated so setNotification stops ignoring calls.
 */
package app.notification

import android.view.LayoutInflater

/**
 * Initializes notificationViewFactory & viewCreated from the container layout.
 */
class FactoryInitializer(
    private val manager: NotificationAreaManager,
    private val inflater: LayoutInflater
) : () -> Unit {
    override fun invoke() {
        val container = manager.container.notification
        manager.notificationViewFactory = NotificationViewFactory(inflater, container, manager.debugMode)
        manager.viewCreated = true
    }
}
