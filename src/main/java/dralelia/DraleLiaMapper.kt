/*
 * Converts entity objects into DraleLiaInfo and DraleLiaSummary through two shared EntityMapper
 * instances. The summary mapper reuses the info mapper for its nested info, and hands coordinates
 * and map pins to EntityMappers. Fields are otherwise copied one to one, except the media type
 * string, which becomes a DraleLiaMediaType value.
 */
package dralelia

import app.mapping.EntityMapper
import com.example.bottommenu.dralelia.viewmodel.DraleLiaMediaType
import com.zendanex.itraffic.dralelia.data.DraleLiaInfoEntity
import com.zendanex.itraffic.dralelia.data.DraleLiaSummaryEntity
import com.zendanex.itraffic.worldcup.data.EntityMappers

object DraleLiaMapper {
    @JvmField
    val summaryMapper: EntityMapper<DraleLiaSummaryEntity, DraleLiaSummary> = DraleLiaSummaryMapper()

    /**
     * summaryMapper is created before this field, which works because its convert reads infoMapper
     * only when called, after the object is fully initialized.
     */
    @JvmField
    val infoMapper: EntityMapper<DraleLiaInfoEntity, DraleLiaInfo> = DraleLiaInfoMapper()

    class DraleLiaInfoMapper : EntityMapper<DraleLiaInfoEntity, DraleLiaInfo>() {
        override fun convert(entity: DraleLiaInfoEntity): DraleLiaInfo {
            val type = entity.mediaType
            // media type names are matched case-insensitively
            val mediaType = when {
                type.equals("IMAGE", ignoreCase = true) -> DraleLiaMediaType.IMAGE
                type.equals("VIDEO", ignoreCase = true) -> DraleLiaMediaType.VIDEO
                else -> DraleLiaMediaType.NONE
            }
            // location uses convert because the field is a required Coordinate, while the zoom
            // center goes through mapNullable to match its nullable Coordinate? field.
            return DraleLiaInfo(
                id = entity.id,
                name = entity.name,
                shortName = entity.shortName,
                locationName = entity.locationName,
                categoryName = entity.categoryName,
                location = EntityMappers.pointMapper.convert(entity.location),
                iconUrl = entity.iconUrl,
                defaultZoomLevel = entity.defaultZoomLevel,
                defaultZoomCenterLocation = EntityMappers.pointMapper.mapNullable(entity.defaultZoomCenterLocation),
                mediaUrl = entity.mediaUrl,
                mediaType = mediaType,
                workingHoursText = entity.workingHoursText,
                description = entity.description,
                richDescription = entity.richDescription,
                richWorkingHours = entity.richWorkingHours,
                phoneNumber = entity.phoneNumber,
                shouldShowOnMainMap = entity.shouldShowOnMainMap,
                typeId = entity.typeId
            )
        }
    }

    /**
     * Private, so it can only be used through summaryMapper.
     */
    private class DraleLiaSummaryMapper: EntityMapper<DraleLiaSummaryEntity, DraleLiaSummary>() {
        override fun convert(entity: DraleLiaSummaryEntity): DraleLiaSummary {
            // info goes through infoMapper, so media type handling is shared with direct info
            // mapping. For mapPins, the safe call keeps a null result from mapAllNullable null;
            // otherwise toList produces the List the field expects.
            return DraleLiaSummary(
                info = infoMapper.convert(entity.info),
                mapPins = EntityMappers.mapPinMapper.mapAllNullable(entity.mapPins)?.toList(),
            )
        }
    }
}
