package fragments

import androidx.core.app.LocaleManagerCompat
import app.clicks.ResultCallback
import app.navigation.utils.MapLanguages
import com.zendanex.msgcommons.entity.LatLng
import geocode.LocationGeocoder
import geocode.ReverseGeocoder
import locationpicker.LocationSelectorFragment

/**
 * The map of the crowd report screen. Confirming a spot hands it to the host activity, which must
 * be a ResultCallback.
 */
class CrowdSourceLocationSelectorFragment : LocationSelectorFragment(MapLanguages.getCurrentLanguage()) {

    override fun createPresenter(): ReverseGeocoder {
        val app = requireContext()
        val appLocales = LocaleManagerCompat.getApplicationLocales(app)
        val locale = if (!appLocales.isEmpty()) appLocales.get(0) else LocaleManagerCompat.getSystemLocales(app).get(0)
        return LocationGeocoder(locale?.language.equals("ar", ignoreCase = true))
    }

    override fun onMapReady() {
    }

    override fun onLocationSelected(position: LatLng?) {
        if (position != null) {
            (activity as ResultCallback).onResult(position)
        }
    }
}
