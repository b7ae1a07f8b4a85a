// Stands in for the Mapbox common SDK (part of the Mapbox Maps SDK), which can't be had here: only the members this app calls.
package com.mapbox.common

import android.util.Log

object Logger {
    @JvmStatic
    fun w(category: String, message: String) {
        Log.w(category, message)
    }
}
