package app.poitype.dao

/**
 * Access to the stored POI types of the POI-type database.
 */
interface PoiTypeDao
