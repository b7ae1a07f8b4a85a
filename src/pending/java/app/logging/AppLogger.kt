package app.logging

import android.text.Layout
import android.util.Log
import com.google.android.gms.internal.measurement.D4_2
import com.google.android.gms.internal.measurement.G4_2
import com.google.android.gms.internal.measurement.s5_2
import com.google.android.gms.internal.measurement.t5_2
import com.google.android.gms.measurement.internal.M_2
import events.LifecycleCallbacks
import kotlin.reflect.jvm.internal.calls.a_2
import kotlin.reflect.jvm.internal.impl.storage.k_2

class AppLogger(
	@JvmField val variant: Int
): LifecycleCallbacks, M_2 {

    /**
     * Always uses variant 2, which a() reads through D4_2.
     */
    constructor(storageManager: k_2) : this(2) {
        storageManager.a()
    }

    // Reads the measurement flag selected by [variant].
    override fun a(): Any? {
        return when (variant) {
            // Only variant 8 reads through t5_2.
            8 -> (t5_2.b.get() as s5_2).g()
            else -> (D4_2.b.get() as G4_2).d()
        }
    }

    override fun onStart() {}

    override fun onStop() {}

    override fun onDestroy() {}

    companion object {
        @JvmField
        var instance: AppLogger? = null

        @JvmStatic
        fun logError(tag: String, message: String) {
            if (checkLevel(Log.ERROR)) {
                Log.e(tag, message)
            }
        }

        @JvmStatic
        fun logVerbose(tag: String, message: String) {
            if (checkLevel(Log.VERBOSE)) {
                Log.v(tag, message)
            }
        }

        @JvmStatic
        fun logDebug(tag: String, message: String) {
            if (checkLevel(Log.DEBUG)) {
                Log.d(tag, message)
            }
        }

        @JvmStatic
        fun logErrorWithThrowable(tag: String, message: String, throwable: Throwable) {
            if (checkLevel(Log.ERROR)) {
                Log.e(tag, message, throwable)
            }
        }

        @JvmStatic
        fun logWarning(tag: String, message: String) {
            if (checkLevel(Log.WARN)) {
                Log.w(tag, message)
            }
        }

        @JvmStatic
        fun checkLevel(priority: Int): Boolean {
            // Level 5 equals Log.WARN, so by default only warnings and errors pass.
            return level <= priority
        }

        @JvmStatic
        fun isSameValue(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun parameterCount(caller: a_2): Int {
            return caller.a().size
        }

        // An offset on a line boundary belongs to the earlier line when [upstream] is true.
        @JvmStatic
        fun lineForOffset(layout: Layout, offset: Int, upstream: Boolean): Int {
            // Offsets at or past either end clamp to the first or last line, ignoring upstream.
            if (offset <= 0) {
                return 0
            }
            if (offset >= layout.text.length) {
                return layout.lineCount - 1
            }
            var line = layout.getLineForOffset(offset)
            val lineStart = layout.getLineStart(line)
            val lineEnd = layout.getLineEnd(line)
            if (lineStart != offset && lineEnd != offset) {
                return line
            }
            if (lineStart == offset) {
                if (upstream) {
                    line--
                }
            } else if (!upstream) {
                line++
            }
            return line
        }

        @JvmStatic
        fun identityString(obj: Any): String {
            // Anonymous classes have no simple name, so their full name is used. %07x pads the
            // hash to seven hex digits, e.g. 0x1f4 gives 00001f4.
            return (if (obj.javaClass.isAnonymousClass) obj.javaClass.name else obj.javaClass.simpleName) + "@" +
                "%07x".format(System.identityHashCode(obj))
        }

        @JvmField
        var level = 5
    }

}
