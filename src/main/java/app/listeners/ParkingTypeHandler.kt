/*
 * Stores the chosen parking type on the details activity, replacing any earlier choice; nothing
 * else is triggered here.
 */
package app.listeners

import com.zendanex.itraffic.personalization.ui.activities.PersonalizationAttractionDetailsActivity
import com.zendanex.itraffic.worldcup.data.ParkingType

class ParkingTypeHandler(private val returned: PersonalizationAttractionDetailsActivity): Function1<ParkingType, Unit> {
    override fun invoke(parkingType: ParkingType) {
        returned.parkingType = parkingType
    }
}
