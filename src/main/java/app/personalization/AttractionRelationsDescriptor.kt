/*
 * Holds only the integer ids that link one attraction to related attractions (general,
 * where-to-watch and fan-zone), to parkings and to an optional match.
 * FullAttractionRelationsDescriptor carries the same relations with the resolved objects instead.
 * Equality and hashing are structural over all six properties.
 */
package app.personalization

class AttractionRelationsDescriptor(
    val attractionId: Int,
    val relatedAttractionIds: List<Int>?,
    val relatedWhereToWatchAttractionIds: List<Int>?,
    val relatedFanZoneAttractionIds: List<Int>?,
    val relatedParkingIds: List<Int>?,
    val matchId: Int?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttractionRelationsDescriptor) return false

        if (attractionId != other.attractionId) return false
        // List equality is order-sensitive, and a null list never equals an empty one.
        if (relatedAttractionIds != other.relatedAttractionIds) return false
        if (relatedWhereToWatchAttractionIds != other.relatedWhereToWatchAttractionIds) return false
        if (relatedFanZoneAttractionIds != other.relatedFanZoneAttractionIds) return false
        if (relatedParkingIds != other.relatedParkingIds) return false
        if (matchId != other.matchId) return false

        return true
    }

    /**
     * Seeds the hash with attractionId and adds 0 for each null property.
     */
    override fun hashCode(): Int {
        var result = attractionId
        result = 31 * result + (relatedAttractionIds?.hashCode() ?: 0)
        result = 31 * result + (relatedWhereToWatchAttractionIds?.hashCode() ?: 0)
        result = 31 * result + (relatedFanZoneAttractionIds?.hashCode() ?: 0)
        result = 31 * result + (relatedParkingIds?.hashCode() ?: 0)
        result = 31 * result + (matchId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AttractionRelationsDescriptor(attractionId=$attractionId, relatedAttractionIds=$relatedAttractionIds, relatedWhereToWatchAttractionIds=$relatedWhereToWatchAttractionIds, relatedFanZoneAttractionIds=$relatedFanZoneAttractionIds, relatedParkingIds=$relatedParkingIds, matchId=$matchId)"
    }

}
