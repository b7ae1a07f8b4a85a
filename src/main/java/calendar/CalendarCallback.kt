package calendar

/** Told when the user chooses to add an event to the calendar. */
fun interface CalendarCallback {
    fun onAddToCalendar()
}
