package timeutils;

import com.zendanex.itraffic.events.entities.Event;

import java.util.Calendar;

/**
 * Time windows used by the event filters and event rows. The weekend is Friday and Saturday.
 */
public final class TimeRangeUtils {
    private TimeRangeUtils() {
    }

    /**
     * True when the event runs at some point in [fromMillis, toMillis). An event without an end
     * time is taken to last only at its start time.
     */
    public static boolean isInRange(Event event, long fromMillis, long toMillis) {
        long start = event.getStartTimestampMillis();
        long end = event.hasEndTimestampMillis() ? event.getEndTimestampMillis() : start;
        return start < toMillis && end >= fromMillis;
    }

    /**
     * Midnight at the start of the day that is the given number of days after today; 0 gives
     * today's midnight.
     */
    public static long startOfDayAfter(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, days);
        return calendar.getTimeInMillis();
    }

    /**
     * Midnight starting the current weekend when today is Friday or Saturday, else the next
     * Friday's midnight.
     */
    public static long weekendStart() {
        int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        int days;
        if (dayOfWeek == Calendar.SATURDAY) {
            days = -1;
        } else {
            days = (Calendar.FRIDAY - dayOfWeek + 7) % 7;
        }
        return startOfDayAfter(days);
    }

    /**
     * Midnight ending the weekend that weekendStart begins, two days after it.
     */
    public static long weekendEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(weekendStart());
        calendar.add(Calendar.DATE, 2);
        return calendar.getTimeInMillis();
    }
}
