package app.androidauto

/** Asks the open screen to show the blocker while navigation runs on the car screen. */
class ShowNavBlockerScreenEvent
