package app.event

import android.location.Location

/** A location fix during guidance (snapped onto the route where possible) and the one before it. */
class LocationUpdateEvent {
    lateinit var location: Location
    var previousLocation: Location? = null
}
