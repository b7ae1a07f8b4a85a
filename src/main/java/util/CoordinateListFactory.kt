package util

import android.os.SystemClock
import java.util.Collections

/**
 * Small list and clock helpers shared across the app: single-item and fixed lists, and the int
 * timestamps that screens pass to each other in bundles.
 */
object CoordinateListFactory {

    @JvmStatic
    fun <T> create(vararg items: T): List<T> = items.toList()

    @JvmStatic
    fun <T> createList(item: T): List<T> = Collections.singletonList(item)

    @JvmStatic
    fun <T> listOf(item: T): List<T> = Collections.singletonList(item)

    @JvmStatic
    fun <T> of(item: T): List<T> = Collections.singletonList(item)

    @JvmStatic
    fun <T> singleItemList(item: T): List<T> = Collections.singletonList(item)

    @JvmStatic
    fun <T> singleton(item: T): List<T> = Collections.singletonList(item)

    /** Milliseconds since boot, as an int. */
    @JvmStatic
    fun currentElapsedMillis(): Int = SystemClock.elapsedRealtime().toInt()

    @JvmStatic
    fun currentTimestamp(): Int = currentElapsedMillis()

    @JvmStatic
    fun defaultUnit(): Int = 0
}
