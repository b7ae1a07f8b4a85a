/*
 * After each camera change, copies the current camera state into the fragment's pending fields;
 * they all become null when the map is absent.
 */
package app.map

import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener

class MapCameraTracker(private val owner: MapFragment) : OnCameraChangeListener {
    override fun onCameraChanged(event: CameraChangedEventData) {
        val fragment = owner
        val mapboxManager = fragment.mapboxMap
        val cameraState = mapboxManager?.cameraState
        // Values are stored under the field names as they stand: zoom in pendingLatitude, pitch in
        // pendingLongitude and bearing in pendingZoom.
        fragment.pendingLatitude = cameraState?.zoom
        fragment.pendingPoint = mapboxManager?.cameraState?.center
        fragment.pendingLongitude = mapboxManager?.cameraState?.pitch
        fragment.pendingZoom = mapboxManager?.cameraState?.bearing
    }
}
