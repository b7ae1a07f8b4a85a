// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps

import android.content.Context

class MapInitOptions @JvmOverloads constructor(
    val context: Context,
    var mapOptions: MapOptions = MapOptions(ContextMode.UNIQUE),
    val styleUri: String? = null,
)
