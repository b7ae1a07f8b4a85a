package app.poi.list

/** Posted (sticky) by the POI store once the POIs are available. */
class PoiDataSourceAvailableEvent

/** Posted by the POI store each time the POIs change. */
class PoiDataSourceUpdatedEvent

/** Posted by the POI store when all POIs are removed. */
class PoiDataSourceClearedEvent

/** Posted (sticky) by PoiDistanceList once the POIs with their distances are first set. */
class PoiDataLoaded

/** Posted by PoiDistanceList each later time the POIs with their distances are replaced or cleared. */
class PoiDataUpdated
