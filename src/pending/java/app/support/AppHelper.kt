package app.support

import android.content.Context
import android.os.Bundle
import com.google.android.gms.internal.location.E_2
import com.google.android.gms.internal.location.S_2
import com.google.android.gms.internal.location.X_2
import com.google.android.gms.internal.location.x0_2
import com.google.android.gms.internal.measurement.m5_2
import com.google.android.gms.internal.measurement.n5_2
import com.google.android.gms.location.V_2
import com.google.android.gms.location.v_2
import tasks.TaskResultSource
import java.util.Calendar

object AppHelper {

    /**
     * Result is unrounded; for example, 16 dp at density 2.0 gives 32.0 px, and at 1.5 it gives
     * 24.0 px.
     */
    fun dpToPx(context: Context, dp: Float): Float {
        val density = context.resources.displayMetrics.density
        return dp * density
    }

    /**
     * Only Long and Double keep their type under "value". Every other value, including Int and
     * Float, is stored as its toString() text.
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
     * Returns defaultValue when the key is absent or maps to null. `type` must be the boxed class,
     * because a primitive class is never assignable from a stored boxed value.
     */
    fun <T> getBundleValue(bundle: Bundle, key: String, type: Class<T>, defaultValue: T): T? {
        val value = bundle.get(key) ?: return defaultValue

        // A present value of the wrong type throws rather than falling back to defaultValue.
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

    fun getPrimaryResult(): Any? {
        return (n5_2.b.get() as m5_2).a()
    }

    fun accept(executorService: Any, taskSource: Any) {
        val resultSource = taskSource as TaskResultSource
        val devicePeer: S_2 = executorService as S_2
        val api = com.google.android.gms.internal.location.n_2.k
        val settings = v_2(false, null)
        // Both branches report the outcome through resultSource.
        if (devicePeer.J(V_2.f)) {
            val service = devicePeer.B() as x0_2
            service.a0(settings, X_2(5, null, E_2(resultSource), null, null))
        } else {
            resultSource.setResult((devicePeer.B() as x0_2).P(devicePeer.h.packageName))
        }
    }

    /**
     * Saturday maps to 6 and Monday to 1. Sunday and every other first day map to 0.
     */
    fun getFirstDayOfWeekIndex():Int{
        val i = Calendar.getInstance().firstDayOfWeek
        return if (i== Calendar.SATURDAY) 6 else if (i == Calendar.MONDAY) 1 else 0

    }
}
