/*
 * Handles two things for the personalization and permission screens: abandon-dialog clicks and the
 * result of a location permission request. For a click, index 0 logs the wizard abandon and closes
 * the wizard, and any other index posts a WorldCupEvent. For a permission result, the outcome
 * decides between three paths. The activity moves on, a rationale dialog appears, or a denial
 * snackbar is shown.
 */
package app.listeners

import androidx.activity.result.ActivityResultCallback
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.personalization.ui.activities.PersonalizationWizardActivity
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import com.zendanex.msgcommons.permission.PermissionsActivity
import app.analytics.AnalyticsParams
import app.analytics.AnalyticsTracker
import eventreport.ProgressRunnable
import events.WorldCupEvent
import org.greenrobot.eventbus.EventBus
import permissions.LocationPermissionEntry

class PermissionResultHandler(
    val index: Int,
    val target: Any
) : MaterialDialog.SingleButtonCallback, ActivityResultCallback<Map<String, Boolean>> {

    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        when (index) {
            0 -> {
                val activity = target as PersonalizationWizardActivity
                // The first argument is "Edit" once the wizard has been finished before, otherwise
                // "Add".
                val event = AnalyticsParams.stepAbandonParams(
                    if (AppPreferences.isWorldCupWizardFinished()) "Edit" else "Add",
                    "save"
                )
                AnalyticsTracker.instance.trackEvent(
                    "user_abandon_worldcup_wizard",
                    event,
                    System.currentTimeMillis()
                )
                activity.finish()
            }
            else -> {
                // The cast runs before the post, so a target of another type throws and no event
                // is sent.
                val entry = target as ProgressRunnable
                EventBus.getDefault().post(WorldCupEvent())
            }
        }
    }

    override fun onActivityResult(result: Map<String, Boolean>) {
        val activity = target as PermissionsActivity
        // A missing key counts as denied. Fine location wins even when coarse is also granted.
        if (result.getOrDefault("android.permission.ACCESS_FINE_LOCATION", false)) {
            activity.advanceOrFinish()
        } else if (result.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", false)) {
            val param = activity.permissionParam
            val locationEntry = param.permissions.find { it is LocationPermissionEntry } as? LocationPermissionEntry
                ?: return
            // With no rationale required, approximate location is accepted and the flow continues
            // as if granted.
            if (!locationEntry.rationaleRequired) {
                activity.advanceOrFinish()
                return
            }
            val paramParam = activity.permissionParam
            val entry = paramParam.permissions.firstOrNull { it is LocationPermissionEntry } as? LocationPermissionEntry
                ?: return
            MaterialDialog.Builder(activity).apply {
                title(entry.title ?: activity.getString(2131952627))
                content(entry.description ?: activity.getString(2131952626))
                positiveText(2131952532)
                negativeText(2131951825)
                // OK asks for the location permission again, now that its use has been explained.
                onPositive { _, _ -> activity.requestCurrentPermission() }
                // The negative button uses DialogClickHandler with index 1, which dismisses the
                // activity's permissionDialog.
                onNegative(DialogClickHandler(1, activity))
                // The user cannot dismiss the rationale dialog without choosing one of its two
                // buttons.
                cancelable(false)
                canceledOnTouchOutside(false)
            }.show()
        } else {
            // Neither location permission was granted.
            activity.showDeniedSnackbar()
        }
    }
}
