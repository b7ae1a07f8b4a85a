package app.location.events

import android.location.Location

/** Posted for every fix, whatever its quality. */
class LocationEvent2 {
    lateinit var location: Location
}
