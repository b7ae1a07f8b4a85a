// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.bindgen

class Expected<E, V> internal constructor(private val v: V?, private val e: E?, private val hasValue: Boolean) {
    val isValue: Boolean get() = hasValue
    val isError: Boolean get() = !hasValue
    val value: V? get() = v
    val error: E? get() = e

    /** A callback handed one value. */
    fun interface Action<T> {
        fun run(value: T)
    }

    /** Maps a value to another; the app's implementer names its method invoke_2. */
    fun interface Transformer<T, R> {
        fun invoke_2(value: T): R
    }
}
