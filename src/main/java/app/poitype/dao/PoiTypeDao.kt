package app.poitype.dao

/**
 * Access to the stored POI types of the POI-type database.
 */
interface PoiTypeDao {
    /** The stored image bytes of the POI type with this id, or null when none is stored. */
    fun getImage(id: Int): ByteArray?
}
