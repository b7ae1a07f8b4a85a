/*
 * Maps a SeldaBexAdditionalInfoEntity to SeldaBexParams by copying its fields and resolving its
 * raw type to a SeldaBexType constant.
 */
package app.seldabex.mapping

import app.camera.timesignature.SeldaBexParams
import app.mapping.EntityMapper
import com.zendanex.itraffic.msgmaps.seldabex.Entity.SeldaBexAdditionalInfoEntity
import com.zendanex.itraffic.msgmaps.seldabex.Entity.SeldaBexType

class SeldaBexEntityMapper : EntityMapper<com.zendanex.itraffic.msgmaps.seldabex.Entity.SeldaBexAdditionalInfoEntity, SeldaBexParams>() {

    override fun convert(entity: SeldaBexAdditionalInfoEntity): SeldaBexParams =
        with(entity) {
            // A null type, or one that matches no constant's type value, falls back to SPEED;
            // otherwise the first constant whose type equals it is used.
            val type = type?.let { type ->
                SeldaBexType.values().firstOrNull { it.type == type } ?: SeldaBexType.SPEED
            } ?: SeldaBexType.SPEED

            // Arguments are positional and must follow the order of SeldaBexParams'
            // constructor.
            SeldaBexParams(
                id,
                angles,
                angleTolerance,
                displaySpeedLimit,
                type,
                mlsList,
                disableNotificationSound
            )
        }

}
