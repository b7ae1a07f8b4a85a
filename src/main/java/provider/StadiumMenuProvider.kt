/*
 * Builds the stadium main menu's view model with the host's callbacks bound in, for a
 * ViewModelProvider to call when the model is first needed for its owner. create ignores
 * modelClass and returns a new StadiumMainMenuViewModel, built on a fresh StadiumMainMenuModel.
 */
package provider

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.bottommenu.stadiummenus.viewmodels.ParkingRecommendedType
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuModel
import com.example.bottommenu.stadiummenus.viewmodels.StadiumMainMenuViewModel
import com.zendanex.msgcommons.entity.LatLng

/**
 * Factory of the stadium main menu's view model for [host], wired to the given callbacks.
 */
class StadiumMenuProvider(
    val host: FragmentActivity,
    private val imageUrlCallback: (String) -> Unit,
    private val navigateCallback: (ParkingRecommendedType) -> Unit,
    private val parkingTypeCallback: (ParkingRecommendedType) -> Unit,
    private val geofenceCallback: (Double, Double, String, List<LatLng>) -> Unit
) : ViewModelProvider.Factory {
    /**
     * The cast to T is unchecked, so asking for any class that StadiumMainMenuViewModel does not
     * extend fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = StadiumMainMenuViewModel(
        StadiumMainMenuModel(),
        imageUrlCallback,
        navigateCallback,
        parkingTypeCallback,
        geofenceCallback
    ) as T
}
