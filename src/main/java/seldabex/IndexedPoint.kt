/*
 * Wraps a LatLng with an integer index as a value, comparing and hashing on both fields together.
 */
package seldabex

import com.zendanex.msgcommons.entity.LatLng

class IndexedPoint(val point: LatLng, val index: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndexedPoint) return false

        return point == other.point && index == other.index
    }

    override fun hashCode(): Int {
        var result = point.hashCode()
        // Combines both hashes with multiplier 31, matching the fields equals compares.
        result = 31 * result + index.hashCode()
        return result
    }

    override fun toString(): String {
        return "(${point.latitude},${point.longitude}) -> $index"
    }
}
