package app.lanes.ui

/** Posted when the current location lies on no stretch with lanes. */
class LanesInfoNotAvailableEvent
