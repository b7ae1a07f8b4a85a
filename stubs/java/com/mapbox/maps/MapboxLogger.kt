// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps

import android.util.Log

object MapboxLogger {
    @JvmStatic
    fun logW(tag: String, message: String) {
        Log.w(tag, message)
    }
}
