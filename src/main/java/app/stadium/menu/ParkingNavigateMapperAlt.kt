/*
 * Performs the same mapping and forwarding as ParkingNavigateMapper; only the branch order
 * differs, and each type maps to the same result. The geofence list is read from listHolder at
 * each call.
 */
package app.stadium.menu

import app.stadium.model.Geofence
import com.example.bottommenu.stadiummenus.viewmodels.ParkingRecommendedType
import com.zendanex.itraffic.worldcup.data.ParkingType
import kotlin.jvm.internal.Ref

class ParkingNavigateMapperAlt(
    private val typeCallback: (ParkingType, List<Geofence>?) -> Unit,
    private val listHolder: Ref.ObjectRef<List<Geofence>?>
) : (ParkingRecommendedType) -> Unit {
    override fun invoke(navigateType: ParkingRecommendedType) {
        typeCallback(
            when (navigateType) {
                ParkingRecommendedType.Spectators -> ParkingType.SPECTATOR
                ParkingRecommendedType.Media -> ParkingType.MEDIA
                ParkingRecommendedType.Hospitality -> ParkingType.HOSPITALITY
            },
            listHolder.element
        )
    }
}
