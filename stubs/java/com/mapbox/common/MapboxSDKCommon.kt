// Stands in for the Mapbox common SDK (part of the Mapbox Maps SDK), which can't be had here: only the members this app calls.
package com.mapbox.common

import android.content.Context

/** Holds the application context the common classes read. */
object MapboxSDKCommon {
    lateinit var context: Context
}
