package app.androidauto.model

/** A navigation alert for the car screen. */
class NavigationAlertEvent
