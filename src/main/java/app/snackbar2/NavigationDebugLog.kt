/*
 * Collects timestamped debug messages in memory. Each log call adds two entries, the stamped
 * message and a separate newline.
 */
package app.snackbar2

import app.telemetry.MetricsFormatter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

object NavigationDebugLog {
    val logLines = ArrayList<String>()

    fun log(concat: String) {
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ->", Locale.ENGLISH).format(Date())
        var str = MetricsFormatter.concat(date, concat)
        logLines.add(str)
        logLines.add("\n")
    }
}
