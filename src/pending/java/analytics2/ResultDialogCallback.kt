package analytics2

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import dialogs.DialogOwner
import events.EventListener
import events.EventSource
import events.UnavailableEventSource
import h.a_2
import h.b_2
import permissions.PermissionManager

/**
 * One object serves three callback roles. Each method casts owner to the type its role needs, so a
 * mismatched owner fails with ClassCastException.
 */
class ResultDialogCallback(private val owner: Any): MaterialDialog.SingleButtonCallback, EventSource, b_2<a_2> {

    override fun a(result: a_2) {
        (owner as PermissionManager).handleResult(result)
    }

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        (owner as DialogOwner).onDialogAction()
    }

    override fun register(listener: EventListener) {
        val component = owner as AnalyticsComponent
        // The lock makes the pending check and the registration one step against other code
        // locking the same component.
        synchronized(component) {
            // Listeners registered before a real source is available are kept to be replayed later
            if (component.eventSource is UnavailableEventSource) {
                component.pendingListeners.add(listener)
            }
            // The listener is registered on the current source even when it was also queued as
            // pending.
            component.eventSource.register(listener)
        }
    }
}
