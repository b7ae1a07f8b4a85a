package app.map

import com.zendanex.msgcommons.entity.LatLng

/**
 * Corners of the area the map opens on when no position is asked for: LocationPayload adds both,
 * so the camera frames the whole service area around LocationConstants.defaultLocation.
 */
internal object MapFlags {
    val startLatLng = LatLng(24.47, 50.75)
    val endLatLng = LatLng(26.18, 51.64)
}
