// Stands in for the Mapbox Maps SDK, which can't be had here: only the members this app calls, with state held in memory.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.plugin.LocationPuck2D

class LocationComponentSettings {
    var enabled = false
    var locationPuck: LocationPuck2D? = null
}
