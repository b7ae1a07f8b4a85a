/*
 * Route to calculate: a required destination, with an optional source, place names and bearing.
 */
package com.zendanex.itraffic.entity

import com.zendanex.msgcommons.entity.LatLng

data class SharedRouteToBeCalculated(
        var source: LatLng?,
        var destination: LatLng,
        var sourceName: String?,
        var destinationName: String?,
        var bearing: Float?
)
