/*
 * Resolved form of AttractionRelationsDescriptor: the id lists are replaced by Attraction lists, a
 * Destination list of parkings and a Match. Because Attraction ignores isAvailable in equals, two
 * descriptors whose attractions differ only in availability still compare equal. Each nullable
 * list or match counts as equal to another only when both are null or both match element by
 * element.
 */
package app.personalization

import com.zendanex.msgcommons.entity.Destination

/**
 * Equality is deep: it relies on the equals and hashCode of Attraction, Destination and Match for
 * the list elements and the match.
 */
class FullAttractionRelationsDescriptor(
    val attractionId: Int,
    val relatedAttraction: List<Attraction>?,
    val relatedWhereToWatchAttraction: List<Attraction>?,
    val relatedFanZoneAttraction: List<Attraction>?,
    val relatedParking: List<Destination>?,
    val match: Match?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FullAttractionRelationsDescriptor) return false

        if (attractionId != other.attractionId) return false
        if (relatedAttraction != other.relatedAttraction) return false
        if (relatedWhereToWatchAttraction != other.relatedWhereToWatchAttraction) return false
        if (relatedFanZoneAttraction != other.relatedFanZoneAttraction) return false
        if (relatedParking != other.relatedParking) return false
        if (match != other.match) return false

        return true
    }

    /**
     * A null list adds 0 here, but an empty list adds its List hash of 1. So null and empty
     * relations also hash differently, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = attractionId
        result = 31 * result + (relatedAttraction?.hashCode() ?: 0)
        result = 31 * result + (relatedWhereToWatchAttraction?.hashCode() ?: 0)
        result = 31 * result + (relatedFanZoneAttraction?.hashCode() ?: 0)
        result = 31 * result + (relatedParking?.hashCode() ?: 0)
        result = 31 * result + (match?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FullAttractionRelationsDescriptor(attractionId=$attractionId, relatedAttraction=$relatedAttraction, relatedWhereToWatchAttraction=$relatedWhereToWatchAttraction, relatedFanZoneAttraction=$relatedFanZoneAttraction, relatedParking=$relatedParking, match=$match)"
    }

}
