/*
 * Bundles stateless helpers: byte conversion between longs and arrays, which createNameBasedUuid
 * uses to hash a namespace, a float packer, a Compose state factory, and formatters that turn
 * metres, minutes or seconds into string resources. formatDistanceAndTime builds on
 * formatDistance, formatTripSummary builds on formatKilometers, and no state is kept between
 * calls.
 */
package app.navigation.utils

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import android.content.Context
import com.zendanex.itraffic.R
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import kotlin.math.floor
import kotlin.math.pow

object DisplayUtils {

    /**
     * Peels off the low byte on each shift; BIG_ENDIAN stores it from index 7 down, so
     * 0x0102030405060708 becomes 01 02 03 04 05 06 07 08, and any other order reverses the array.
     */
    fun toBytes(value: Long, byteOrder: ByteOrder): ByteArray {
        val bytes = ByteArray(8)
        var temp = value
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            for (i in 7 downTo 0) {
                bytes[i] = (temp and 0xFFL).toByte()
                temp = temp shr 8
            }
        } else {
            for (i in 0 until 8) {
                bytes[i] = (temp and 0xFFL).toByte()
                temp = temp shr 8
            }
        }
        return bytes
    }

    /**
     * a fills the upper 32 bits and b the lower; masking b keeps a negative float's sign extension
     * from overwriting a's half.
     */
    fun packFloats(a: Float, b: Float): Long {
        val highBits = java.lang.Float.floatToRawIntBits(a).toLong()
        val lowBits = java.lang.Float.floatToRawIntBits(b).toLong() and 0xFFFFFFFFL
        return highBits shl 32 or lowBits
    }

    /**
     * Inverse of toBytes; bytes needs at least offset + 8 entries, and each byte is masked to
     * 0..255 so negative bytes do not set higher bits.
     */
    fun readLongFromBytes(bytes: ByteArray, offset: Int, byteOrder: ByteOrder): Long {
        var value = 0L
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            for (i in offset until offset + 8) {
                value = value shl 8 or (bytes[i].toLong() and 0xFFL)
            }
        } else {
            for (i in offset + 7 downTo offset) {
                value = value shl 8 or (bytes[i].toLong() and 0xFFL)
            }
        }
        return value
    }



    /**
     * SHA-256 covers the namespace's 16 big-endian bytes (16 zero bytes when null) and then the
     * UTF-8 text of a fresh random UUID, so repeated calls with one namespace give different
     * results.
     */
    fun createNameBasedUuid(namespace: UUID?): UUID {
        val nameBytes =
            UUID.randomUUID().toString().toByteArray(Charset.forName("UTF-8"))
        try {
            val mda = MessageDigest.getInstance("SHA-256")
            if (namespace == null) {
                mda.update(ByteArray(16))
            } else {
                val nameSpaceMostSignificantBits = namespace.mostSignificantBits
                val nameSpaceLeastSignificantBits = namespace.leastSignificantBits
                mda.update(toBytes(nameSpaceMostSignificantBits, ByteOrder.BIG_ENDIAN))
                mda.update(toBytes(nameSpaceLeastSignificantBits, ByteOrder.BIG_ENDIAN))
            }
            mda.update(nameBytes)
            val hash = mda.digest()
            var mostSigBits = readLongFromBytes(hash, 0, ByteOrder.BIG_ENDIAN)
            var leastSigBits = readLongFromBytes(hash, 8, ByteOrder.BIG_ENDIAN)
            // Uses the first 16 of the 32 digest bytes, sets the four version bits to 8, and
            // forces the two top bits of the second half to binary 10, the standard variant.
            mostSigBits = mostSigBits and 0x000000000000f000L.inv() or 0x0000000000008000L
            leastSigBits = leastSigBits and 0x3fffffffffffffffL or Long.MIN_VALUE
            return UUID(mostSigBits, leastSigBits)
        } catch (nsae: NoSuchAlgorithmException) {
            throw AssertionError(nsae)
        }
    }

    /**
     * neverEqualPolicy counts every assignment of Unit as a change, so each write notifies readers
     * even though the value never differs.
     */
    fun createDefaultSettings(): MutableState<Unit> =
        mutableStateOf(Unit, neverEqualPolicy())

    /**
     * Branches on metres: under 1 gives a fixed text, under 1000 gives whole metres, above 100000
     * gives whole kilometres with locale grouping, and anything else gives one decimal.
     */
    fun formatDistance(distance: Double, context: Context): String {
        val numberFormat = NumberFormat.getInstance(Locale.getDefault())
        return when {
            distance < 1 ->
                context.getString(R.string.txt_distance_less_then_1)
            distance < 1000 ->
                context.getString(R.string.txt_distance_meters, distance.toInt())
            distance > 100000 -> {
                val distanceInKm = numberFormat.format(Math.round(distance / 1000))
                context.getString(R.string.txt_distance_km_short, distanceInKm)
            }
            else -> {
                val roundedDistance = String.format(Locale.ENGLISH, "%.1f", distance / 1000)
                context.getString(
                    R.string.txt_distance_km_short,
                    numberFormat.format(roundedDistance.toDouble())
                )
            }

        }
    }

    fun formatDistanceAndTime(distance: Double, timeInMinutes: Double, context: Context): String {
        val timeString: String = when {
            timeInMinutes < 1 ->
                context.getString(R.string.txt_time_less_then_1)
            timeInMinutes < 60 ->
                context.getString(R.string.txt_time_minutes, timeInMinutes.toInt())
            else -> {
                // 135 minutes gives 2 and 15, while 120 minutes gives the hours-only text.
                val hours = (timeInMinutes / 60).toInt()
                val minutes = (timeInMinutes % 60).toInt()
                if (minutes == 0)
                    context.getString(R.string.txt_time_hh, hours)
                else
                    context.getString(R.string.txt_time_hh_mm, hours, minutes)
            }
        }
        return formatDistance(distance, context) + " . " + timeString
    }

    /**
     * Returns the distance in kilometres when it is at least 1 km
     * (without decimals above 100 km), otherwise in metres
     */
    fun formatKilometers(
        distance: Int,
        context: Context,
        locale: Locale
    ): String {
        val numberFormat = NumberFormat.getInstance(locale).apply {
            isGroupingUsed = false
        }

        val distanceInKm = distance / 1000.0
        // Integer division picks the branch: 101000 m prints "101", but 100999 m falls to the
        // decimal branch as 100.9.
        val datToMatchCondition = distance / 1000

        return when {
            datToMatchCondition > 100 -> {
                val formattedDistance = distanceInKm.toInt().toString()
                context.getString(R.string.txt_distance_km_numeric_text, formattedDistance)
            }

            datToMatchCondition >= 1 -> {
                val scale = 10.0.pow(1.0)
                // floor truncates, so 1290 m gives 1.2 rather than 1.3.
                val distanceInKmRoundOffTo1Decimal = floor(distanceInKm * scale) / scale
                val formattedDistance = numberFormat.format(distanceInKmRoundOffTo1Decimal)
                context.getString(R.string.txt_distance_km_numeric_text, formattedDistance)
            }

            else -> {
                context.getString(R.string.txt_distance_less_then_1_numeric_text, distance.toString())
            }
        }
    }

    fun formatClockTime(seconds: Int, context: Context): String {
        // Epoch milliseconds of now plus the offset; the hour digits use English and the am/pm
        // marker uses the default locale.
        val alertTimeInSeconds = System.currentTimeMillis() + (seconds * 1000L)
        val time = SimpleDateFormat("h:mm", Locale.ENGLISH).format(alertTimeInSeconds)
        val amPm = SimpleDateFormat(" aa", Locale.getDefault()).format(alertTimeInSeconds)
        return context.getString(R.string.txt_arrival_time, (StringBuilder().append(time).append(amPm).toString()))
    }

    fun formatDuration(seconds: Int, context: Context): String {
        var second = seconds
        return when {
            second < 3600 -> {
                // Under one hour
                var min: Int
                // Leftover seconds round half up: 89 s gives 1, 90 s gives 2, and 3599 s gives 60
                // because hours start only at 3600.
                min = (second / 60)
                val remaining = second % 60

                if (remaining >= 60 * 0.5) {
                    min += 1
                }

                // Display min of 1, rather than 0 min
                if (min == 0) {
                    min += 1
                }
                context.getString(R.string.txt_trip_duration_min, min.toString())
            }
            else -> { // hours and minutes
                // Leftover seconds are dropped here, so 3725 s gives 1 and "02".
                val hrs: Int = (second / 3600)
                second -= (hrs * 3600)
                val min: Int = (second / 60)
                context.getString(R.string.txt_trip_duration_hr_min,  String.format("%1d", hrs), String.format("%02d", min))
            }
        }

    }

    fun formatTripSummary(
        context: Context,
        duration: Int,
        distanceInM: Int
    ): String {
        val locale = Locale.ENGLISH
        val durationText = when {
            // Unlike formatDuration, anything under 60 seconds gets its own text rather than 1
            // minute.
            duration < 60 -> {
                context.getString(R.string.txt_trip_summary_less_than_min)
            }

            duration >= 3600 -> {
                // hours and minutes, digits always in English
                val hrs = duration / 3600
                val min = duration % 3600 / 60
                context.getString(
                    R.string.txt_trip_duration_hr_min,
                    hrs.toString(),
                    String.format(locale, "%02d", min)
                )
            }

            else -> {
                var min = (duration / 60.0).toInt()
                // Rounds half up: 89 s gives 1 minute and 90 s gives 2; as this branch starts at
                // 60 s, min is never 0 here.
                if (duration % 60.0 >= 30.0) {
                    min += 1
                }
                // Display min of 1, rather than 0 min
                context.getString(R.string.txt_trip_duration_min, (if (min != 0) min else 1).toString())
            }
        }

        // The distance uses the same English locale, without grouping, through formatKilometers.
        val distanceText = formatKilometers(distanceInM, context, locale)

        return context.getString(R.string.txt_trip_summary, distanceText, durationText)
    }
}
