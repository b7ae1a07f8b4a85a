/*
 * Maps ParkingRecommendedType to ParkingType with the same three pairs as ParkingNavigateMapper.
 * It passes only the type to the callback, with no geofence list.
 */
package app.stadium.menu

import com.example.bottommenu.stadiummenus.viewmodels.ParkingRecommendedType
import com.zendanex.itraffic.worldcup.data.ParkingType

class ParkingTypeCallbackForwarder(
    private val typeCallback: (ParkingType) -> Unit
) : (ParkingRecommendedType) -> Unit {
    override fun invoke(navigateType: ParkingRecommendedType) {
        typeCallback(
            when (navigateType) {
                ParkingRecommendedType.Spectators -> ParkingType.SPECTATOR
                ParkingRecommendedType.Hospitality -> ParkingType.HOSPITALITY
                ParkingRecommendedType.Media -> ParkingType.MEDIA
            }
        )
    }
}
