/*
 * Wraps a StadiumMainMenuModel in a StateFlow for observers, and holds callbacks that its creator
 * supplies for image taps, navigation, parking-type changes and transport taps. It reports which
 * parking audiences have transport data in the current model.
 */
package com.example.bottommenu.stadiummenus.viewmodels

import androidx.lifecycle.ViewModel
import app.views.SectionData
import com.zendanex.msgcommons.entity.LatLng
import kotlinx.coroutines.flow.MutableStateFlow

class StadiumMainMenuViewModel(model: StadiumMainMenuModel,
                               val onImageTapped: (url: String) -> Unit,
                               val onNavigate: (type: ParkingRecommendedType) -> Unit,
                               val onParkingTypeChanged: (type: ParkingRecommendedType) -> Unit,
                               val onTransportTapped: (lat: Double, lon: Double, name: String, geofence: List<LatLng>) -> Unit
) : ViewModel(), SectionData {

    /**
     * Starts null and is set in init, so it is non-null after construction until someone assigns
     * null.
     */
    val modelState = MutableStateFlow<StadiumMainMenuModel?>(null)

    init {
        modelState.value = model
    }

    /**
     * Public mutable flow starting false; this class never changes it.
     */
    val isLoading = MutableStateFlow(false)

    /**
     * Adds types in a fixed order: Spectators, Media, then Hospitality, each only if its list is
     * non-empty. For example, empty spectators with filled media and hospitality gives [Media,
     * Hospitality]. A null model gives an empty list, and the bus and parking lists are ignored.
     */
    fun getAvailableTypes(): ArrayList<ParkingRecommendedType> {
        val types = ArrayList<ParkingRecommendedType>()
        modelState.value?.let {
            if (it.spectatorsTransports.isNotEmpty()) {
                types.add(ParkingRecommendedType.Spectators)
            }
            if (it.mediaTransports.isNotEmpty()) {
                types.add(ParkingRecommendedType.Media)
            }
            if (it.hospitalityTransports.isNotEmpty()) {
                types.add(ParkingRecommendedType.Hospitality)
            }
        }
        return types
    }
}
