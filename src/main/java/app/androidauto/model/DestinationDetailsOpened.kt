package app.androidauto.model

/** Posted when the car opens the details of a destination. */
class DestinationDetailsOpened
