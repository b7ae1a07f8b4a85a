package app.map

import com.mapbox.maps.plugin.compass.OnCompassClickListener

/** Listens for taps on the map's compass; the compass turns the map back to north by itself. */
class CompassClickListener : OnCompassClickListener {
    override fun onCompassClick() {
    }
}
