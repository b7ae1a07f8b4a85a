package app.map.model2

/** Posted when a tap on empty map clears the selected pin. */
class MapSelectionDismissedEvent
