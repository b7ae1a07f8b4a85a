package app.map.model2

/** Posted sticky once the high-level road segments can be read. */
class HighLevelSegmentDataSourceAvailableEvent
