package poi2

/** Posted (sticky) by PoiConfigCache once the POI configs are first read from preferences. */
class PoiConfigLoadedEvent

/** Posted by PoiConfigCache each time newly fetched POI configs are saved. */
class PoiConfigChangedEvent
