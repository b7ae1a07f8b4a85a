package app.androidauto.model

/** The car map was scrolled by the user. */
class MapScrolledEvent
