package app.map

import com.zendanex.msgcommons.entity.LatLng2

/**
 * Corners of the area the map opens on when no position is asked for: LocationPayload adds both,
 * so the camera frames the whole service area around LocationConstants.defaultLocation.
 */
internal object MapFlags {
    val startLatLng = LatLng2(24.47, 50.75)
    val endLatLng = LatLng2(26.18, 51.64)
}
