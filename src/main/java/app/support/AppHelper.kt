/*
 * Stateless helpers for unit conversion, Bundle values and the calendar's first weekday.
 */
package app.support

import android.content.Context
import android.os.Bundle
import java.util.Calendar

object AppHelper {

    /**
     * Multiplies by display density; for example, 16 dp at density 2.0 gives 32 px.
     */
    fun dpToPx(context: Context, dp: Float): Float {
        val density = context.resources.displayMetrics.density
        return dp * density
    }

    /**
     * Always writes under the key value: Long and Double keep their type, anything else is stored
     * as text.
     */
    fun putBundleValue(bundle: Bundle, o: Any) {
        if (o is Long)
            bundle.putLong("value", o)
        else if (o is Double)
            bundle.putDouble("value", o)
        else
            bundle.putString("value", o.toString())
    }

    /**
     * A missing or null key returns defaultValue; a value of another class throws
     * IllegalStateException.
     */
    fun <T> getBundleValue(bundle: Bundle, key: String, type: Class<T>, defaultValue: T): T? {
        val value = bundle.get(key) ?: return defaultValue

        if (!type.isAssignableFrom(value.javaClass)) {
            throw IllegalStateException(
                java.lang.String.format(
                    "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                    key,
                    type.canonicalName,
                    value.javaClass.canonicalName
                )
            )
        }
        return type.cast(value)
    }

    fun getFirstDayOfWeekIndex():Int{
        val i = Calendar.getInstance().firstDayOfWeek
        // Saturday maps to 6, Monday to 1, anything else to 0.
        return if (i== Calendar.SATURDAY) 6 else if (i == Calendar.MONDAY) 1 else 0

    }
}
