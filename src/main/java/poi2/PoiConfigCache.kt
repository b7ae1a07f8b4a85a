/*
 * Caches POI configurations through SharedPrefsListCache, persisted under the "poi_configs" key
 * and mapped by PoiConfigMapper. It also keeps an id index that is rebuilt after each load from
 * preferences.
 */
package poi2

import app.cache.SharedPrefsListCache
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.mapping.EntityMapper
import app.persistence.DescriptorStore
import com.zendanex.itraffic.msgplaces.richpois.data.PoiConfigEntity
import app.poi3.PoiConfig

class PoiConfigCache(
    loadedEvent: PoiConfigLoadedEvent,
    changedEvent: PoiConfigChangedEvent,
    persistorBase: DescriptorStore<PoiConfigEntity>,
    entityMapper: EntityMapper<PoiConfigEntity, PoiConfig>
) : SharedPrefsListCache<PoiConfigEntity, PoiConfig>(loadedEvent, changedEvent, persistorBase, entityMapper) {

    companion object {
        val instance = PoiConfigCache(
            PoiConfigLoadedEvent(),
            PoiConfigChangedEvent(),
            object : DescriptorStore<PoiConfigEntity>(ConsumerItrafficApp.getContext(), PoiConfigEntity::class.java) {
                override fun getKey(): String = "poi_configs"
            },
            PoiConfigMapper()
        )

        /**
         * Lives in the companion, so it is not per instance; it is null until loadFromPrefs runs,
         * and also whenever items is null after a load.
         */
        var poiIdMap: LinkedHashMap<Int, PoiConfig>? = null
    }

    override fun loadFromPrefs() {
        super.loadFromPrefs()
        // Keeps item order, and when two configs share an id the later one wins, so ids [3, 3]
        // leave a single entry.
        poiIdMap = items?.associateByTo(LinkedHashMap()) { poiConfig -> poiConfig.id }
    }
}
