package app.map.model2

/** Posted each time the high-level road segments change. */
class HighLevelSegmentDataSourceUpdatedEvent
