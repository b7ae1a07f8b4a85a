/*
 * Maps an external-link entity to PoiConfigExternalLinking, keeping its id and reducing the type
 * string to an enum.
 */
package poi2

import app.mapping.EntityMapper
import app.poi3.PoiConfigExternalLinking
import com.zendanex.itraffic.msgplaces.richpois.data.PoiConfigExternalLinkingEntity
import com.zendanex.itraffic.msgplaces.richpois.data.PoiConfigExternalLinkingType

class PoiExternalLinkMapper : EntityMapper<PoiConfigExternalLinkingEntity, PoiConfigExternalLinking>() {
    override fun convert(entity: PoiConfigExternalLinkingEntity) =
        PoiConfigExternalLinking(
            entity.id,
            if (entity.type == "PARKING") {
                PoiConfigExternalLinkingType.PARKING
            } else {
                PoiConfigExternalLinkingType.NONE
            }
        )
}
