/*
 * Routes a tap by kind. Kind 0 tells the prompt's callback, then opens the calendar app's insert
 * screen for the event, with its times shifted by the gap between the device zone and EventZone.
 * Any other kind shows a short toast, tells the binder's weakly held view it is done, and casts a
 * vote with true on the report.
 */
package calendar

import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.widget.Toast
import com.zendanex.itraffic.entity.CymeMexReport
import com.zendanex.itraffic.utils.RouteLabelBinder
import com.zendanex.itraffic.app.ConsumerItrafficApp
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.util.TimeZone

/**
 * Shared click handler. Kind 0 expects a CalendarPrompt and a CalendarEvent. Any other kind
 * expects a RouteLabelBinder and a CymeMexReport, and a mismatch throws ClassCastException.
 */
class EventClickListener(val target: Any, val kind: Int, val payload: Any): View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val calendarPrompt: CalendarPrompt = target as CalendarPrompt
                val event: CalendarEvent = payload as CalendarEvent

                // Shift the event times by the difference between the device zone and the event zone.
                val current = LocalDate.now()
                val zoneId = ZoneId.of(TimeZone.getDefault().id)

                // Both zone offsets are taken at the start of today, so a different offset on the
                // event's own date, such as after a daylight saving change, is not reflected.
                // Example: a device at UTC+2 and EventZone at UTC give an offset of 7200 s, so
                // offsetMs is 7,200,000 and both times move two hours later.
                val currentDateTime = current.atStartOfDay(zoneId)
                val eventDateTime = current.atStartOfDay(EventZone.zoneId())
                val offset = Duration.between(currentDateTime, eventDateTime).seconds
                val offsetMs = offset * 1_000
        
                // The callback, if one is set, runs before the calendar screen is started.
                calendarPrompt.callback?.onAddToCalendar()
        
                // Add an event to calendar.
                val intent = Intent(Intent.ACTION_INSERT).apply {
                    data = CalendarContract.Events.CONTENT_URI
                    // The String? casts select putExtra's String overload.
                    putExtra(CalendarContract.Events.TITLE, event.title as String?)
                    putExtra(CalendarContract.Events.RRULE, event.rrule as String?)
                    // The calendar extras expect milliseconds since the epoch, so beginTime and
                    // endTime must be in that unit.
                    putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.beginTime + offsetMs)
                    putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.endTime + offsetMs)
                }

                // startActivity throws ActivityNotFoundException if no app handles the insert
                // intent.
                calendarPrompt.activity.startActivity(intent)
            }

            else -> {
                val delegate: RouteLabelBinder = target as RouteLabelBinder
                val report: CymeMexReport = payload as CymeMexReport

                val context = ConsumerItrafficApp.context
                val toast = Toast.makeText(context, context.getString(2131952868), Toast.LENGTH_SHORT)
                toast.show()

                // viewRef is weak, so get() can return null once the view is gone, and onDone is
                // then skipped.
                val callback = delegate.viewRef.get()
                callback?.onDone()

                delegate.helper.castVote(report, true)
            }
        }
    }
}
