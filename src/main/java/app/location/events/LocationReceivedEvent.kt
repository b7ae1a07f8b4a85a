package app.location.events

import android.location.Location

/** Posted for every fix, whatever its quality. */
class LocationReceivedEvent {
    lateinit var location: Location
}
