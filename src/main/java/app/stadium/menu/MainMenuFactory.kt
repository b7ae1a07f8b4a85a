/*
 * Each call builds a StadiumMenuProvider for the activity. Before passing each plain Kotlin
 * callback on, it wraps it in an adapter class. The parking adapter gets both the parking callback
 * and the recommendations Ref holder.
 */
package app.stadium.menu

import app.stadium.model.Geofence
import com.example.bottommenu.stadiummenus.viewmodels.ParkingRecommendedType
import com.zendanex.itraffic.worldcup.data.ParkingType
import com.zendanex.msgcommons.entity.LatLng
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref
import provider.StadiumMenuProvider

class MainMenuFactory(
    val scope: FragmentActivity,
    val onPlaceSelected: (String) -> Unit,
    val onParkingSelected: (ParkingType, List<Geofence>?) -> Unit,
    val recommendations: Ref.ObjectRef<List<Geofence>?>,
    val onRecommendedTypeSelected: (ParkingRecommendedType) -> Unit,
    val onNavigate: (Double, Double, String, List<LatLng>) -> Unit
) : () -> StadiumMenuProvider {
    /**
     * A fresh provider and fresh adapters are created on every call, and nothing is cached. The
     * Ref holder itself is passed, not its current element.
     */
    override fun invoke(): StadiumMenuProvider {
        return StadiumMenuProvider(
            scope,
            StringCallbackForwarder(onPlaceSelected),
            ParkingNavigateMapperAlt(onParkingSelected, recommendations),
            ParkingTypeCallbackWrapper(onRecommendedTypeSelected),
            GeofenceCallbackForwarder(onNavigate)
        )
    }
}
