/*
 * Decides whether night mode should be on. It formats the current local time as an HHmm integer
 * and looks up today's entry in entriesByDate under a "dd-MM" key, then compares that time with
 * the entry's shoroq and maghrib times. A config flag can veto the result. Nothing in this object
 * fills the map, so it must hold today's entry before the check is useful.
 */
package prayer

import com.zendanex.msgcommons.prayer.RawPrayerEntry
import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import app.config2.ConfigRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

object PrayerTimes {

    /**
     * Keyed by day and month, for example "05-03", so the key format must match the one built in
     * isNightModeApplicable.
     */
    val entriesByDate = LinkedHashMap<String, RawPrayerEntry>()

    fun currentTimeHHmm(): Int? {
        val outputFormatter = SimpleDateFormat("HHmm", Locale.ENGLISH)
        return outputFormatter.format(Date()).toIntOrNull()
    }

    // Night mode applies outside the shoroq-maghrib span, unless the config disables it.
    fun isNightModeApplicable() : Boolean {
        val outputFormatter = SimpleDateFormat("dd-MM", Locale.ENGLISH)
        val todayData: RawPrayerEntry? = entriesByDate[outputFormatter.format(Date())]

        val currentHHmm = currentTimeHHmm()
        // Stripping colons turns "05:12" into 512, which is comparable with currentTimeHHmm's
        // output.
        val shoroqHHmm = todayData?.shoroq?.filter { it != ':' }?.toIntOrNull()
        val maghribHHmm = todayData?.maghrib?.filter { it != ':' }?.toIntOrNull()

        val disableNightModeInNavigation =
            (ConfigRepository.instance.get() as ConfigEntity?)?.disableNightModeInNavigation ?: false

        // Any missing time or entry counts as not daytime, which leaves night mode on.
        val isDayTime: Boolean =
            if (currentHHmm == null || shoroqHHmm == null || maghribHHmm == null) {
                false
            } else {
                currentHHmm >= shoroqHHmm && currentHHmm <= maghribHHmm
            }
        // Example: with shoroq 512, maghrib 1805 and a current time of 1900, it is not daytime, so
        // this returns true unless the flag is set.
        return !isDayTime && disableNightModeInNavigation == false
    }
}
