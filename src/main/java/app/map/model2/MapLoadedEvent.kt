package app.map.model2

/** Posted on the event bus once the map's style has loaded and its layers are in place. */
class MapLoadedEvent
