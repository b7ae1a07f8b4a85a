package calendar

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.snackbar2.SnackbarManager

class CalendarPrompt(
    val activity: Activity,
    listener: CalendarCallback?
) {

    /**
     * A null listener means nothing is notified when the user chooses to add the event.
     */
    val callback: CalendarCallback? = listener

    val dialog = SnackbarManager()

    /**
     * Registered with the activity's result registry without a lifecycle, so a prompt can be made at
     * any time; its owner unregisters it when destroyed. The event goes in through the calendar
     * app's insert screen, which needs no permission, so the answer is not acted on.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        (activity as ComponentActivity).activityResultRegistry.register(
            "calendar_permission_" + System.identityHashCode(this),
            ActivityResultContracts.RequestPermission()
        ) { }

    /** Adds the event at once, as the dialog's action does. */
    fun insertEvent(event: CalendarEvent) {
        EventClickListener(this, 0, event).onClick(null)
    }

    fun showAddToCalendarDialog(event: CalendarEvent) {
        // The action builds EventClickListener kind 0 with this prompt and the given event.
        dialog.show(
            activity,
            activity.getString(2131951689),
            activity.getString(2131951661),
            2131230815,
            6000L,
            EventClickListener(this, 0, event)
        )
    }
}
