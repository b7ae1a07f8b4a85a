package app.androidauto.model

/** The car host asked for auto drive (navigation callback). */
class NavigationCallbackEvent
