package app.location.events

import android.location.Location

/** Posted for a fix good enough for navigation, with the fix before it. */
class LocationEvent {
    var location: Location? = null
    var previousLocation: Location? = null
}
