package ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.tasks.TaskCompletionSource
import navigation.RouteUtils
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

object DurationUtils {

    /** Packs two floats into one long: the first in the high 32 bits, the second in the low 32 bits. */
    @JvmStatic
    fun packFloats(first: Float, second: Float): Long {
        // Raw bits keep NaN payloads intact. Masking the low half stops a negative second float
        // from sign-extending over the high half. Example: 1f and 2f give 0x3F80000040000000.
        val high = first.toRawBits().toLong()
        return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
    }

    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {
        // An element index must be below size; a position index may equal size.
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    @JvmStatic
    fun checkPositionIndex(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    @JvmStatic
    fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
        // Bounds are checked before order, so a reversed pair that is also out of range gets
        // IndexOutOfBoundsException.
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }

    // A packed value is unspecified when both halves hold the NaN marker 0x7FC00000.
    @JvmStatic
    fun isSpecified(packed: Long): Boolean {
        // The mask clears both sign bits, so the marker counts as unspecified with either sign.
        return (packed and 0x7fffffff7fffffffL) != 9205357640488583168L
    }

    @JvmStatic
    fun isUnspecified(packed: Long): Boolean {
        return (packed and 0x7fffffff7fffffffL) == 9205357640488583168L
    }

    /** Interleaves the characters of both strings; the first may be at most one character longer. */
    @JvmStatic
    fun interleave(first: String, second: String): String {
        // Example: "ace" and "bd" give "abcde", and "ab" and "ab" give "abab".
        val difference = first.length - second.length
        if (difference < 0 || difference > 1) {
            throw IllegalArgumentException("Invalid input received")
        }
        val builder = StringBuilder(first.length + second.length)
        for (index in 0 until first.length) {
            builder.append(first[index])
            if (second.length > index) {
                builder.append(second[index])
            }
        }
        return builder.toString()
    }

    @Composable
    @JvmStatic
    fun <T> observeAsState(liveData: LiveData<T>, initial: T): MutableState<T> {
        val lifecycleOwner = LocalLifecycleOwner.current
        val state = remember {
            // Starts from the LiveData value only if one has been set, otherwise from initial.
            // Observation is removed when liveData or the lifecycle owner changes, or when the
            // composable leaves.
            mutableStateOf(if (liveData.isInitialized) liveData.value as T else initial)
        }
        DisposableEffect(liveData, lifecycleOwner) {
            val observer = Observer<T> { state.value = it }
            liveData.observe(lifecycleOwner, observer)
            onDispose { liveData.removeObserver(observer) }
        }
        return state
    }

    /** Applies [block] only while inserting or when [value] differs from the remembered one. */
    @JvmStatic
    fun <T, V> setIfChanged(block: T.(V) -> Unit, composer: Composer, value: V) {
        if (composer.inserting || composer.rememberedValue() != value) {
            // The value is remembered before block runs, so a later call with the same value skips
            // it.
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }

    /** Returns the raw encoded duration for this [Int] number of [unit]. */
    @JvmStatic
    fun Int.toDuration(unit: DurationUnit): Long {
        val rawValue: Long
        // Units up to seconds cannot overflow from an Int: at most about 2.1e9 s, which is about
        // 2.1e18 ns, so the range check is skipped.
        if (unit.compareTo(DurationUnit.SECONDS) <= 0) {
            rawValue = RouteUtils.convertDuration(this.toLong(), unit, DurationUnit.NANOSECONDS) shl 1
        } else {
            rawValue = this.toLong().toDuration(unit)
        }
        return rawValue
    }

    /**
     * Returns the raw encoded duration for this [Long] number of [unit]: nanoseconds shifted left
     * when in range, otherwise milliseconds (clamped) shifted left with the lowest bit set.
     */
    @JvmStatic
    fun Long.toDuration(unit: DurationUnit): Long {
        val nanos = DurationUnit.NANOSECONDS
        // Values beyond this many units are stored as clamped milliseconds, and the low bit marks
        // that form. Example: 5 seconds gives 5000000000 ns shl 1 = 10000000000.
        val maxInUnit = RouteUtils.convertDuration(4611686018426999999L, nanos, unit)
        val range = -maxInUnit..maxInUnit
        if (this in range) {
            return RouteUtils.convertDuration(this, unit, nanos) shl 1
        }
        val millis = DurationUnit.MILLISECONDS
        return (millis.toTimeUnit().convert(this, unit.toTimeUnit())
            .coerceIn(-4611686018427387903L, 4611686018427387903L) shl 1) + 1L
    }


}
