/*
 * Adds device and last-known-location fields to an analytics parameter map. The function reads
 * LocationHolder.lastLocation once and gathers the extra fields in a separate map. Which fields it
 * adds depends on the flags and on locationFormat. It returns a new map made of the receiver plus
 * the extras and leaves the receiver unchanged.
 */
package app.analytics

import android.os.Build
import com.zendanex.itraffic.analytics.AnalyticsUserLastKnownLocation
import com.zendanex.itraffic.analytics.LocationParamsFormat
import app.util.AppUtils
import app.location.LocationHolder
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Map<String, Any?>.withLocationParams(
    includeDeviceId: Boolean = true,
    includeModel: Boolean = false,
    locationFormat: LocationParamsFormat = LocationParamsFormat.FLAT,
    includeIsoTime: Boolean = false
): Map<String, Any?> {
    // The location is read once, so every location field below comes from the same object; when it
    // is null, only the device fields can be added.
    val location = LocationHolder.lastLocation
    val extraParams = mutableMapOf<String, Any?>()

    if (includeDeviceId)
        extraParams["app_device_id"] = AppUtils.getDeviceId("TM")

    if (includeModel)
        extraParams["device_model"] = Build.MODEL

    if (location != null) {
        val time = location.time
        // With includeIsoTime the timestamp becomes a UTC string in the form yyyy-MM-ddTHH:mm:ssZ
        // with milliseconds dropped; otherwise it stays the raw epoch-millisecond Long.
        val timestamp: Any = if (includeIsoTime) {
            // java.time.Instant needs API 26. The SimpleDateFormat fallback, fixed to UTC and
            // Locale.US, produces the same pattern on older devices.
            if (Build.VERSION.SDK_INT >= 26) {
                Instant.ofEpochMilli(time).truncatedTo(ChronoUnit.SECONDS).toString()
            } else {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                dateFormat.format(Date(time))
            }
        }
        else time

        // Any format other than FLAT or OBJECT adds no location fields, only the device fields.
        when (locationFormat) {
            LocationParamsFormat.FLAT -> {
                extraParams["user_last_known_location_latitude"] = location.latitude
                extraParams["user_last_known_location_longitude"] = location.longitude
                // Accuracy is truncated toward zero, so 12.9 becomes 12.
                extraParams["user_last_known_location_accuracy"] = location.accuracy.toInt()
                extraParams["user_last_known_location_timestamp"] = timestamp
            }
            LocationParamsFormat.OBJECT -> {
                // OBJECT always passes the raw location.time, so includeIsoTime has no effect in
                // this branch.
                val locationObj = AnalyticsUserLastKnownLocation(
                    location.latitude,
                    location.longitude,
                    location.accuracy.toInt(),
                    location.time
                )
                extraParams["userLastKnownLocation"] = locationObj
            }
            else -> {}
        }
    }

    // On a key clash the value from extraParams wins, because the right-hand map overrides in
    // Kotlin's map plus.
    return this + extraParams
}
