package poi2

import app.cache.SharedPrefsListCache
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.events.parsers.GeofenceUpdater
import app.mapping.EntityMapper
import app.navigation4.ReportRanker
import app.persistence.DescriptorStore
import com.zendanex.itraffic.msgplaces.richpois.data.PoiConfigEntity
import app.poi3.PoiConfig

class PoiConfigCache(
    reportRanker: ReportRanker,
    geofenceUpdater: GeofenceUpdater,
    persistorBase: DescriptorStore,
    entityMapper: EntityMapper<PoiConfigEntity, PoiConfig>
) : SharedPrefsListCache<PoiConfigEntity, PoiConfig>(reportRanker, geofenceUpdater, persistorBase, entityMapper) {

    /**
     * A single shared cache, built on first access to the companion. AppContextHolder must already
     * hold a context by then.
     */
    companion object {
        val instance = PoiConfigCache(
            ReportRanker(),
            GeofenceUpdater(),
            RemoteMapSettingsSource(ConsumerItrafficApp.getContext(), PoiConfigEntity::class.java),
            PoiConfigMapper()
        )

        /**
         * Set only in loadFromPrefs; null until the first load.
         */
        var poiIdMap: LinkedHashMap<Int, PoiConfig>? = null
    }

    override fun loadFromPrefs() {
        super.loadFromPrefs()
        // Keeps list order. A later duplicate id replaces the earlier value. Null items leave the
        // map null.
        poiIdMap = items?.associateByTo(LinkedHashMap()) { poiConfig -> poiConfig.id }
    }
}
