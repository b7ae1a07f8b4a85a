package calendar

import java.time.ZoneId

/** The time zone the app's event times are given in (the service area's local time). */
object EventZone {
    private const val ZONE = "Asia/Qatar"

    @JvmStatic
    fun zoneId(): ZoneId = ZoneId.of(ZONE)
}
