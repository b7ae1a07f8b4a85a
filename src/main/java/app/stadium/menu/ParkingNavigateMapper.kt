/*
 * Converts the menu's ParkingRecommendedType into the data-layer ParkingType and hands it,
 * together with whatever geofence list listHolder holds at that moment, to typeCallback. That list
 * is null until something sets it.
 */
package app.stadium.menu

import app.stadium.model.Geofence
import com.example.bottommenu.stadiummenus.viewmodels.ParkingRecommendedType
import com.zendanex.itraffic.worldcup.data.ParkingType
import kotlin.jvm.internal.Ref

class ParkingNavigateMapper(
    private val typeCallback: (ParkingType, List<Geofence>?) -> Unit,
    private val listHolder: Ref.ObjectRef<List<Geofence>?>
) : (ParkingRecommendedType) -> Unit {
    override fun invoke(navigateType: ParkingRecommendedType) {
        // The when has no else and is used as a value, so adding a new ParkingRecommendedType
        // constant forces a compile error here until it is mapped.
        typeCallback(
            when (navigateType) {
                ParkingRecommendedType.Spectators -> ParkingType.SPECTATOR
                ParkingRecommendedType.Hospitality -> ParkingType.HOSPITALITY
                ParkingRecommendedType.Media -> ParkingType.MEDIA
            },
            listHolder.element
        )
    }
}
