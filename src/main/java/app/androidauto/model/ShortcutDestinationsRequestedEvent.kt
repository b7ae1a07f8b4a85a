package app.androidauto.model

/** The car asks for the destinations of one search category. */
class ShortcutDestinationsRequestedEvent(val categoryId: Int)
