package events

/** Posted when the geofences for automatic alerts have been fetched anew from the server. */
class GeofenceForAutomaticAlertEntityChanged
