package layers

import app.cache.DataSetHolder
import traffic.RoadBlock

/**
 * The road blocks the real-time sync reports for the map layers; created on the sync's first
 * result and kept in [dataSetHolder].
 */
class MapLayerRegistry(loadedEvent: Any, updatedEvent: Any, changedEvent: Any) :
    DataSetHolder<RoadBlock>(loadedEvent, updatedEvent, changedEvent) {

    companion object {
        @JvmStatic
        var dataSetHolder: MapLayerRegistry? = null
    }
}
