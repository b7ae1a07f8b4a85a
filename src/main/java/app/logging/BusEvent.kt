package app.logging

/** A plain event posted on the app's event bus; type tells which change it reports. */
class BusEvent(val type: Int)
