package app.androidauto.model

/** Posted when the car session stops, just before it disconnects. */
class AndroidAutoStoppedEvent
