package helpers

import android.content.Context
import app.navigation.utils.DisplayUtils

/**
 * Text for a straight-line distance in metres: the distance itself ([showDistance]) and/or the
 * time to cover it by car ([showDuration]), estimated at [AVERAGE_SPEED_MPS]. [approximate] puts
 * "~" in front; [latinDigits] writes Arabic-Indic digits as 0-9; [showArrival] adds the clock
 * time of arrival after the duration.
 */
class DistanceFormatter(
    private val context: Context,
    private val distanceMeters: Int,
    private val approximate: Boolean,
    private val showDistance: Boolean,
    private val latinDigits: Boolean,
    private val showDuration: Boolean,
    private val showArrival: Boolean
) {
    fun format(): String {
        val parts = ArrayList<String>()
        if (showDistance) {
            parts.add(DisplayUtils.formatDistance(distanceMeters.toDouble(), context))
        }
        if (showDuration) {
            val seconds = (distanceMeters / AVERAGE_SPEED_MPS).toInt()
            parts.add(DisplayUtils.formatDuration(seconds, context))
            if (showArrival) {
                val arrival = System.currentTimeMillis() + seconds * 1000L
                parts.add(java.text.SimpleDateFormat("h:mm a", java.util.Locale.getDefault()).format(arrival))
            }
        }
        var text = parts.joinToString(" · ")
        if (approximate && text.isNotEmpty()) {
            text = "~$text"
        }
        return if (latinDigits) toLatinDigits(text) else text
    }

    private fun toLatinDigits(text: String): String = buildString {
        for (c in text) {
            append(if (c in '\u0660'..'\u0669') '0' + (c - '\u0660') else c)
        }
    }

    companion object {
        /** 40 km/h, an urban driving average. */
        const val AVERAGE_SPEED_MPS = 40.0 / 3.6
    }
}
