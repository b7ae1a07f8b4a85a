package app.events;

import android.content.Context;
import android.text.format.DateFormat;

import com.zendanex.itraffic.R;
import com.zendanex.itraffic.constants.EventTimeFilterValue;
import com.zendanex.itraffic.events.entities.Event;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timeutils.TimeRangeUtils;

/**
 * Texts shown for an event's date and time.
 */
public final class EventTextFormatter {
    private EventTextFormatter() {
    }

    /**
     * "Today" or "Tomorrow" when the event runs then; under the weekend filter the weekday name
     * of its start; otherwise null.
     */
    public static String getTimeFilterLabel(Context context, Event event, EventTimeFilterValue timeFilter) {
        if (TimeRangeUtils.isInRange(event, System.currentTimeMillis(), TimeRangeUtils.startOfDayAfter(1))) {
            return context.getString(R.string.today);
        }
        if (TimeRangeUtils.isInRange(event, TimeRangeUtils.startOfDayAfter(1), TimeRangeUtils.startOfDayAfter(2))) {
            return context.getString(R.string.tomorrow);
        }
        if (timeFilter == EventTimeFilterValue.WEEKEND) {
            return DateFormat.format("EEEE", new Date(event.getStartTimestampMillis())).toString();
        }
        return null;
    }

    /** The start time of day, e.g. "18:30". */
    public static String formatEventStart(Event event) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(event.getStartTimestampMillis()));
    }

    /**
     * The start date, followed by " - " and the end date when the event has an end on another
     * day, e.g. "12 Mar 2026 - 14 Mar 2026".
     */
    public static String formatEventRange(Event event) {
        SimpleDateFormat format = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
        String start = format.format(new Date(event.getStartTimestampMillis()));
        if (!event.hasEndTimestampMillis()) {
            return start;
        }
        String end = format.format(new Date(event.getEndTimestampMillis()));
        return start.equals(end) ? start : start + " - " + end;
    }
}
