package app.map.model2

/** Posted when the map is tapped where nothing is selected and no pin was shown. */
class NoSelectionEvent
