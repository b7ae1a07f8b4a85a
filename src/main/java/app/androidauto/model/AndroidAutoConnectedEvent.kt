package app.androidauto.model

/** Posted when a car session is created. */
class AndroidAutoConnectedEvent
