/*
 * Converts a POI configuration entity into the app's PoiConfig, replacing missing fields with
 * defaults and delegating the external link to PoiExternalLinkMapper.
 */
package poi2

import app.mapping.EntityMapper
import app.poi3.PoiConfig
import app.poi3.PoiConfigExternalLinking
import app.poi3.PoiConfigParking
import com.zendanex.itraffic.msgplaces.richpois.data.PoiConfigEntity
import com.zendanex.itraffic.msgplaces.richpois.data.PoiConfigExternalLinkingEntity

class PoiConfigMapper : EntityMapper<PoiConfigEntity, PoiConfig>() {

    /**
     * Absent flags read as false and absent parkings as an empty list; externalLinkMapper is set
     * at construction, before any convert call.
     */
    override fun convert(entity: PoiConfigEntity) =
        PoiConfig(
            entity.id,
            entity.hasWalking ?: false,
            entity.parkings?.map {
                PoiConfigParking(
                    it.parkingId,
                    it.walkingEta
                )
            } ?: emptyList(),
            entity.isIndoor ?: false,
            externalLinkMapper.mapNullable(entity.external)
        )

    private val externalLinkMapper: EntityMapper<PoiConfigExternalLinkingEntity, PoiConfigExternalLinking> =
        PoiExternalLinkMapper()
}
