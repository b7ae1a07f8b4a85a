/*
 * Immutable Serializable value pairing an arrow centre GeoPoint with its pre and post distances.
 */
package com.zendanex.msgnavigationservices.entity

import com.zendanex.msgcommons.entity.GeoPoint
import java.io.Serializable

data class OnRouteArrow(
    val arrowCenterPoint: GeoPoint,
    val arrowCenterPointPreDistance: Double,
    val arrowCenterPointPostDistance: Double,
) : Serializable
