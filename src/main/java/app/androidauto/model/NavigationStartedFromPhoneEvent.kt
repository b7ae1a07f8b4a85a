package app.androidauto.model

/** Navigation started on the phone; the car starts it too. */
class NavigationStartedFromPhoneEvent(val destination: AndroidAutoDestination)
