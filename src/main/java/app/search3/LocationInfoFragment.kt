package app.search3

import androidx.core.app.LocaleManagerCompat
import app.map.MapPayload
import app.navigation.preview.ActionClickListener
import app.navigation.utils.MapLanguages
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.msgcommons.entity.LatLng
import geocode.LocationGeocoder
import geocode.ReverseGeocoder
import locationpicker.LocationSelectorFragment

/**
 * Map picker of the search screens: starts on the location passed under "location", names the
 * point under the map centre, and returns the chosen point and name to its activity.
 */
class LocationInfoFragment : LocationSelectorFragment(MapLanguages.getCurrentLanguage()) {

    /** The name shown for the selected point; null while it is being looked up. */
    val locationName: String?
        get() = binding?.cyclingSource?.text?.toString()?.takeIf { it.isNotBlank() }

    /** Names points in Arabic when the app's language is Arabic. */
    override fun createPresenter(): ReverseGeocoder {
        val context = ConsumerItrafficApp.getContext()
        val locales = LocaleManagerCompat.getApplicationLocales(context)
        val locale = if (!locales.isEmpty) locales[0] else LocaleManagerCompat.getSystemLocales(context)[0]
        return LocationGeocoder(locale?.language?.startsWith("ar", true) ?: false)
    }

    /** Centres the map on the location given in the arguments, if any. */
    override fun onMapReady() {
        val location = arguments?.getSerializable("location") as? LatLng ?: return
        selectedLocation = location
        mapFragment.applyCameraUpdate(MapPayload.LatLngPayload(location, 14.25), null)
    }

    /** Returns the selected point and its name to the activity, which then closes. */
    override fun onLocationSelected(position: LatLng?) {
        ActionClickListener(4, this).onClick(view)
    }
}
