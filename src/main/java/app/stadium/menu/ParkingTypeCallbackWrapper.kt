/*
 * Forwards a ParkingRecommendedType to the wrapped callback as it is, without mapping it to
 * ParkingType.
 */
package app.stadium.menu

import com.example.bottommenu.stadiummenus.viewmodels.ParkingRecommendedType

class ParkingTypeCallbackWrapper(
    private val typeCallback: (ParkingRecommendedType) -> Unit
) : (ParkingRecommendedType) -> Unit {
    override fun invoke(parkingType: ParkingRecommendedType) {
        typeCallback(parkingType)
    }
}
