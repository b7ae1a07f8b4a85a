package app.location.events

import android.location.Location

/** A fix after prediction, posted for the route snapper. */
class PredictedLocationEvent(val location: Location)
