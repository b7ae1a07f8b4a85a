package androidauto2

/** Sticky: tells the navigation blocker screen to close (the car is gone or not navigating). */
class HideAndroidAutoNavBlockerScreenEvent
