package mapevents

/**
 * Posted on the bus when the map's zoom level changes.
 */
class MapZoomChangedEvent
