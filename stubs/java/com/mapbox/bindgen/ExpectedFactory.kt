// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.bindgen

object ExpectedFactory {
    @JvmStatic
    fun <E, V> createValue(value: V): Expected<E, V> = Expected(value, null, true)

    @JvmStatic
    fun <E, V> createError(error: E): Expected<E, V> = Expected(null, error, false)
}
