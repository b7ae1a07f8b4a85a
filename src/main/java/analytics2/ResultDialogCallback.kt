/*
 * Routes callbacks to one owner typed Any, cast per call: activity results to a PermissionManager,
 * dialog clicks to a DialogOwner, breadcrumb registrations to an AnalyticsComponent; an owner of
 * the wrong type throws ClassCastException.
 */
package analytics2

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import dialogs.DialogOwner
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource
import permissions.PermissionManager

class ResultDialogCallback(private val owner: Any): MaterialDialog.SingleButtonCallback, BreadcrumbSource, ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        (owner as PermissionManager).handleResult(result)
    }

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        (owner as DialogOwner).onDialogAction()
    }

    override fun registerBreadcrumbHandler(listener: BreadcrumbHandler?) {
        val component = owner as AnalyticsComponent
        // Locking the component keeps the sink check and the add atomic against concurrent
        // registrations.
        synchronized(component) {
            // Listeners registered before a real source is available are kept to be replayed later
            if (component.logSink is DisabledBreadcrumbSource) {
                component.pendingListeners.add(listener)
            }
            // Runs in both branches, so a listener parked in pendingListeners is also handed to
            // the disabled sink.
            component.logSink.registerBreadcrumbHandler(listener)
        }
    }
}
