package calendar

/**
 * An event to add to the device calendar. A recurring event carries its rule and the length of
 * one occurrence; a one-off event carries its own end.
 */
class CalendarEvent(
    val title: String?,
    val beginTime: Long,
    val duration: Long,
    val endTime: Long,
    val rrule: String? = null,
) {
    /** A recurring event: the first occurrence ends duration after it begins. */
    constructor(beginTime: Long, duration: Long, title: String?, rrule: String) :
        this(title, beginTime, duration, beginTime + duration, rrule)
}
