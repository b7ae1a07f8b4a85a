package app.androidauto.model

/** Navigation ended on the phone; the car stops it too. */
class NavigationEndedFromPhoneEvent
