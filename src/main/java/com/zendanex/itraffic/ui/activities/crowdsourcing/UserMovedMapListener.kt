package com.zendanex.itraffic.ui.activities.crowdsourcing

import com.zendanex.msgcommons.entity.LatLng

/**
 * Implemented by a screen hosting the crowd-report map, to learn the place the user moved the map
 * to.
 */
interface UserMovedMapListener {
    fun onUserMovedMap(location: LatLng)
}
