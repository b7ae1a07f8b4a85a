package app.androidauto.model

/** The phone answers a shortcut destinations request. */
class ShortcutDestinationsSentEvent(val state: AndroidAutoDestinationsState)
