/*
 * Serializable payloads that carry map coordinates in the shared items list, filled once at
 * construction. Each subtype decides what goes in: an explicit LatLng, the camera centre, a
 * caller's list, or the last known location from LocationHolder. Because LocationHolder and
 * MapFlags are read in init, items reflects their values at construction time.
 */
package app.map

import com.mapbox.maps.CameraOptions
import com.zendanex.msgcommons.entity.LatLng
import ui.LocationMapper
import ui.toLatLng
import app.location.LocationHolder
import java.io.Serializable

sealed class MapPayload : Serializable {
    val items = mutableListOf<Any>()
    internal class LatLngPayload(val latLng: LatLng,val zoomLevelOverride: Double):MapPayload(){
        init {
            this.items.add(latLng)
        }
    }


    /**
     * Items follow a fixed order: the current location when requested and known, then the start
     * and end flags.
     */
    internal class LocationPayload(sendCurrentLocation: Boolean): MapPayload(){
        init {
            if (sendCurrentLocation) {
                LocationHolder.location?.let {
                    items.add(it.toLatLng())
                }
            }

            items.add(MapFlags.startLatLng)
            items.add(MapFlags.endLatLng)

        }
    }
    internal class CameraPayload(val camera: CameraOptions):MapPayload(){
        init {
            this.camera.center?.let {
                items.add(LocationMapper.fromPoint(it))
            }
        }
    }

    /**
     * The current location, when requested and known, comes before the list entries. The
     * single-LatLng constructor never adds it.
     */
    class ListPayload: MapPayload {
        constructor(list: List<Any>, sendCurrentLocation: Boolean) {
            if (sendCurrentLocation) {
                LocationHolder.location?.let {
                    items.add(it.toLatLng())
                }
            }
            this.items.addAll(list)
        }

        constructor(latLng: LatLng):this(listOf(latLng), false)
    }

        /**
         * The seconds value is not stored in items, so items stays empty when no location is
         * known.
         */
        internal class TimedPayload(val seconds:Double): MapPayload() {
            init {
                LocationHolder.location?.let {
                    items.add(it.toLatLng())
                }
            }

    }
}
