package locationpicker

import com.zendanex.msgcommons.entity.LatLng2

/** Shows the name a reverse geocode found for the selected location on the selector screen. */
class ReverseGeocodeCallback(private val fragment: MapLocationSelectorFragment) : (String, LatLng2) -> Unit {
    override fun invoke(name: String, location: LatLng2) {
        fragment.showLocationName(location, name)
    }
}
