package app.location.events

import android.location.Location

/** A fix after prediction, posted for the route snapper. */
class LocationEvent3(val location: Location)
