/*
 * Routes a dialog button click or a failed task to the object passed as target, with index
 * choosing how that target is cast. A button click with index 0 submits the personalization
 * wizard, and any other index dismisses the permissions activity's dialog if it has one. A failure
 * instead treats target as a function that receives the exception.
 */
package app.listeners

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationWizardActivity
import com.zendanex.msgcommons.permission.PermissionsActivity
import app.logging.AppLogger

class DialogClickHandler(
    val index: Int,
    val target: Any
) : MaterialDialog.SingleButtonCallback, com.google.android.gms.tasks.OnFailureListener {

    override fun onClick(dialog: MaterialDialog, kind: DialogAction) {
        when (index) {
            // The cast throws ClassCastException if the index does not match the target's real
            // type.
            0 -> (target as PersonalizationWizardActivity).submitPersonalization()
            else -> {
                (target as PermissionsActivity).permissionDialog?.dismiss()
            }
        }
    }

    /**
     * Writes the same failure message to both the activity log and the location log, then hands
     * the exception on to the target function.
     */
    override fun onFailure(exception: Exception) {
        @Suppress("UNCHECKED_CAST")
        val func = target as (Exception) -> Any?
        AppLogger.log(
            true, "activity",
            "activityLog",
            "VehicleBasedActivityDetectionEngine  start() ->Fail because of ${exception.message}"
        )
        AppLogger.log(
            false, "location",
            "locationLog",
            "VehicleBasedActivityDetectionEngine  start() ->Fail because of ${exception.message}"
        )
        func(exception)
    }
}
