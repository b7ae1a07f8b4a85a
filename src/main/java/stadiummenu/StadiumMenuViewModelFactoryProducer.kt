/*
 * Hands out a ViewModelProvider.Factory that builds the stadium main menu's view model from a
 * fresh StadiumMainMenuModel and adapters around the given callbacks. The geofences holder is
 * passed on as the ObjectRef itself rather than its current element.
 */
package stadiummenu

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.stadium.menu.GeofenceCallbackAdapter
import app.stadium.menu.ImageUrlCallbackForwarder
import app.stadium.menu.ParkingNavigateMapper
import app.stadium.menu.ParkingTypeCallbackForwarder
import app.stadium.model.Geofence
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuModel
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel
import com.zendanex.itraffic.worldcup.data.ParkingType
import com.zendanex.msgcommons.entity.LatLng
import kotlin.jvm.internal.Ref

/**
 * Factory of the stadium menu's view model, wired to the host's callbacks: image taps, navigation
 * to a parking type (with the stadium's geofences once loaded into [geofences]), parking type
 * changes and transport taps.
 */
class StadiumMenuViewModelFactoryProducer(
    private val host: FragmentActivity,
    private val onImageTapped: (String) -> Unit,
    private val onNavigate: (ParkingType, List<Geofence>?) -> Unit,
    private val geofences: Ref.ObjectRef<List<Geofence>?>,
    private val onParkingTypeChanged: (ParkingType) -> Unit,
    private val onTransportTapped: (Double, Double, String, List<LatLng>) -> Unit
) : () -> ViewModelProvider.Factory {
    /**
     * Each invoke returns a new factory, and each create builds a new view model from a new model.
     */
    override fun invoke(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // modelClass is not consulted, so any requested class gets a StadiumMainMenuViewModel; the
        // unchecked cast fails only where the caller uses it as another type.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = StadiumMainMenuViewModel(
            StadiumMainMenuModel(),
            ImageUrlCallbackForwarder(onImageTapped),
            ParkingNavigateMapper(onNavigate, geofences),
            ParkingTypeCallbackForwarder(onParkingTypeChanged),
            GeofenceCallbackAdapter(onTransportTapped)
        ) as T
    }
}
