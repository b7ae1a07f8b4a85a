package locationpicker

import com.zendanex.msgcommons.entity.LatLng

/** Shows the name a reverse geocode found for the selected location on the selector screen. */
class ReverseGeocodeCallback(private val fragment: MapLocationSelectorFragment) : (String, LatLng) -> Unit {
    override fun invoke(name: String, location: LatLng) {
        fragment.showLocationName(location, name)
    }
}
