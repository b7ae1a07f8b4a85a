package app.mapstyle

import app.cache.SharedPrefsListCache
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.geometry.CoordinateListFactory
import app.lazy.MainThreadExecutor
import app.mapping.EntityMapper
import app.persistence.DescriptorStore
import com.zendanex.itraffic.msgmaps.map.style.MapStyleConfigEntity

class MapStyleConfigRepository(requestBuilder: Any, mainThreadExecutor: Any, dao: DescriptorStore, mapper: EntityMapper) : SharedPrefsListCache<MapStyleConfigEntity, MapStyleConfig>(requestBuilder, mainThreadExecutor, dao, mapper) {

    /**
     * Gives the original attribute name back when nothing is cached or no layer or attribute
     * matches. The first match wins if names repeat.
     */
    fun findCurrentAttributeName(
        originalLayerName: String,
        originalAttributeName: String
    ): String {
        return items?.firstOrNull { it.originalLayerName == originalLayerName }
            ?.attributes
            ?.firstOrNull { it.originalAttributeName == originalAttributeName }
            ?.currentAttributeName
            ?: originalAttributeName
    }

    /**
     * Falls back to a list built from the original layer name when nothing is cached or no layer
     * matches.
     */
    fun findCurrentLayerNames(originalLayerName: String): List<String> {
        return items
            ?.firstOrNull { it.originalLayerName == originalLayerName }
            ?.currentLayerNames
            ?: CoordinateListFactory.createList(originalLayerName)
    }

    companion object {
        /**
         * Shared instance; MapStyleConfigUpdater saves fetched or bundled configs into it.
         */
        val DEFAULT = MapStyleConfigRepository(
            StationMarkers(),
            MainThreadExecutor(),
            HttpClientBridge(ConsumerItrafficApp.context, MapStyleConfigEntity::class.java),
            MapStyleConfigMapper()
        )
    }
}
