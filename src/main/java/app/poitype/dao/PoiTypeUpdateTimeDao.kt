package app.poitype.dao

import app.poitype.entity.PoiTypeUpdateTime

/**
 * Stores the time of the last POI-type update.
 */
interface PoiTypeUpdateTimeDao {
    /** The stored update time, or 0 when none was stored. */
    fun get(): Long

    fun insert(updateTime: PoiTypeUpdateTime)
}
