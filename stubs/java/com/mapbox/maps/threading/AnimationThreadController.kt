// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.threading

import android.os.Handler
import android.os.Looper

/** Runs camera animation work on the main thread, where this stand-in animates. */
object AnimationThreadController {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun postOnAnimatorThread(runnable: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable() else mainHandler.post(runnable)
    }
}
