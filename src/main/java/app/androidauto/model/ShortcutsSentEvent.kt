package app.androidauto.model

/** The phone answers a shortcuts request. */
class ShortcutsSentEvent(val result: AndroidAutoShortcutsState)
