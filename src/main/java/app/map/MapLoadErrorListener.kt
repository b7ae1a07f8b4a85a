/*
 * Handles map load error events by doing nothing, so a failed load is neither logged nor retried.
 */
package app.map

import com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListener

@Suppress("DEPRECATION")
class MapLoadErrorListener: OnMapLoadErrorListener {
    override fun onMapLoadError(eventData: MapLoadingErrorEventData) {
        // Map load errors are ignored
    }
}
