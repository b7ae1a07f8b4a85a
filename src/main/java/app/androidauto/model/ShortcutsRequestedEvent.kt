package app.androidauto.model

/** The car asks the phone for the search-category shortcuts. */
class ShortcutsRequestedEvent
