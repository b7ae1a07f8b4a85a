// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.plugin.gestures

class GesturesPlugin {
    var pitchEnabled = true
    var scrollEnabled = true
    var pinchToZoomEnabled = true
    var rotateEnabled = true
}
