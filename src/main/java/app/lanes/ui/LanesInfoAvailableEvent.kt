package app.lanes.ui

/** Posted when the current location lies on a stretch with lanes to show. */
class LanesInfoAvailableEvent(val data: LanesDisplayUpdate)
