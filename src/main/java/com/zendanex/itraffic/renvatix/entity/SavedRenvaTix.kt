/*
 * Holds a saved zone, street, building, optional unit and location, and turns them into a RenvaTix
 * with the same values in the same order.
 */
package com.zendanex.itraffic.renvatix.entity

import androidx.annotation.Keep
import com.zendanex.msgcommons.entity.GeoPoint
import locate.RenvaTix

@Keep
class SavedRenvaTix(
    val zone: Int,
    val street: Int,
    val building: Int,
    val unit: Int?,
    val location: GeoPoint
) {
    fun asResolvedRenvaTix(): RenvaTix {
        return RenvaTix(zone, street, building, unit, location)
    }
}
