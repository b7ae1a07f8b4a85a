package com.zendanex.itraffic.entity

import com.zendanex.msgcommons.entity.LatLng2

/**
 * Only destination is required; source, names and bearing may be null.
 */
data class SharedRouteToBeCalculated(
        var source: LatLng2?,
        var destination: LatLng2,
        var sourceName: String?,
        var destinationName: String?,
        var bearing: Float?
)
