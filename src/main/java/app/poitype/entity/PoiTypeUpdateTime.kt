package app.poitype.entity

/**
 * The server time of the last POI-type update received; the next sync asks only for changes after
 * it.
 */
class PoiTypeUpdateTime(val updateTime: Long)
