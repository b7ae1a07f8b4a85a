package app.androidauto.model

/** Posted when the car session is destroyed. */
class AndroidAutoDisconnectedEvent
