/*
 * Turns a count into display text. Values under 1000 are shown whole with one of two unit strings
 * chosen by singular, and larger values are shown in thousands truncated to one decimal. The parts
 * are joined through SpacedAppender in an order set by the first configured locale's layout
 * direction: approximation mark, optional prefix string, number when localize is set, and optional
 * suffix.
 */
package app.snackbar2

import android.content.Context
import android.text.TextUtils
import java.text.NumberFormat
import java.util.Locale
import textutil.SpacedAppender

class CountFormatter(private val context: Context, private val count: Int, val approximate: Boolean, private val localize: Boolean, private val showPrefix: Boolean, private val showSuffix: Boolean, private val singular: Boolean) {
    private val compact = false

    fun format2(): String {
        // -1 means no count, and it yields an empty string before any resource lookup.
        if (count == -1) {
            return ""
        }
        val stringBuilder = StringBuilder()
        val doubleValue = count.toDouble()
        // English with grouping off gives plain text such as 1234, which parseDouble reads back
        // below.
        val numberFormat = NumberFormat.getInstance(Locale.ENGLISH)
        numberFormat.isGroupingUsed = false
        var str: String?
        var suffix: String?
        if (doubleValue < 1000.0) {
            str = numberFormat.format(doubleValue)
            suffix = if (singular) {
                context.getString(2131951963)
            } else {
                context.getString(2131951962)
            }
        } else {
            // Thousands, truncated to one decimal place
            val pow = Math.pow(10.0, 1.0)
            // For 12345: 12.345 × 10 = 123.45, floored to 123, then / 10 = 12.3. 1999 gives 1.9
            // and is never rounded up to 2.
            str = numberFormat.format(Math.floor(doubleValue / 1000 * pow) / pow)
            suffix = if (compact) {
                context.getString(2131951961)
            } else {
                context.getString(2131951960)
            }
        }
        var prefix = if (approximate) "~" else null
        // With no configured locale nothing has been appended yet, so the result is an empty
        // string.
        if (context.resources.configuration.locales.size() <= 0) {
            return stringBuilder.toString()
        }
        // 1 is the right-to-left direction, where the prefix string comes before the number and
        // the unit goes last. In every other direction the prefix string is appended last.
        when (TextUtils.getLayoutDirectionFromLocale(context.resources.configuration.locales[0])) {
            1 -> {
                SpacedAppender.appendPart(prefix, stringBuilder, true)
                prefix = if (showPrefix) context.getString(2131951959) else null
                SpacedAppender.appendPart(prefix, stringBuilder, true)
                // Reparses the English text and reformats it for the default locale, so 12.3 may
                // become 12,3.
                prefix = if (localize && str != null) NumberFormat.getInstance(Locale.getDefault()).format(java.lang.Double.parseDouble(str)) else null
                SpacedAppender.appendPart(prefix, stringBuilder, true)
                if (!showSuffix) {
                    suffix = null
                }
                SpacedAppender.appendPart(suffix, stringBuilder, false)
            }
            else -> {
                SpacedAppender.appendPart(prefix, stringBuilder, true)
                prefix = if (localize && str != null) NumberFormat.getInstance(Locale.getDefault()).format(java.lang.Double.parseDouble(str)) else null
                SpacedAppender.appendPart(prefix, stringBuilder, true)
                if (!showSuffix) {
                    suffix = null
                }
                SpacedAppender.appendPart(suffix, stringBuilder, true)
                prefix = if (showPrefix) context.getString(2131951959) else null
                SpacedAppender.appendPart(prefix, stringBuilder, false)
            }
        }
        return stringBuilder.toString()
    }
}
