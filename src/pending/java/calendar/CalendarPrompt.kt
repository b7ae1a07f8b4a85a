package calendar

import android.app.Activity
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
