package prayertimes

import android.content.Context
import com.zendanex.msgcommons.prayer.RawPrayerEntry
import prayer.PrayerTimes

/**
 * What the home tab needs to show the next prayer: the day entries kept by PrayerTimes (keyed
 * "dd-MM"), whether a "HH:mm" time is still ahead today, and the label for a prayer and its time.
 */
object PrayerTimesHelper {
    val prayerEntries: Map<String, RawPrayerEntry>
        get() = PrayerTimes.entriesByDate

    /** True when the "HH:mm" time is later than the current local time; an unreadable time is not. */
    fun isUpcoming(time: String?): Boolean {
        val prayerHHmm = time?.filter { it != ':' }?.toIntOrNull() ?: return false
        val nowHHmm = PrayerTimes.currentTimeHHmm() ?: return false
        return prayerHHmm > nowHHmm
    }

    /** The prayer's label (a string with one %s) filled with its time. */
    fun formatPrayer(context: Context, labelResId: Int, time: String): String =
        context.getString(labelResId, time)
}
