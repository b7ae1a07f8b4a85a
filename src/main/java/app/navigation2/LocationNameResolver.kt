/*
 * Turns a map point into a display name, used as the reverse geocoder for the crowd report map.
 * Points close to the given current location get a fixed string resource; other points go to a
 * LocationGeocoder. The geocoder is created once with an Arabic flag taken from the app's locale,
 * or the system's when the app sets none. Empty geocoder results fall back to formatted "lat,lng"
 * text.
 */
package app.navigation2

import com.zendanex.itraffic.R
import androidx.core.app.LocaleManagerCompat
import android.content.Context
import androidx.fragment.app.FragmentActivity
import ui.LocationMapper
import app.util.AppUtils
import app.util2.MapUtils
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.msgcommons.entity.LatLng
import geocode.LocationGeocoder
import geocode.ReverseGeocoder

class LocationNameResolver(
    activity: FragmentActivity,
    private val currentLocation: LatLng?
) : ReverseGeocoder {
    private val context: Context = activity
    private val geocoder: LocationGeocoder

    init {
        val appContext = ConsumerItrafficApp.getInstance()
        val appLocales = LocaleManagerCompat.getApplicationLocales(appContext)
        val locales = appLocales
        var isArabic = false
        // Uses the first app-level locale, or the first system locale when the app list is empty;
        // for example a locale with language "ar" sets isArabic, while "en" leaves it false.
        val languageTag = if (!locales.isEmpty()) locales.get(0) else LocaleManagerCompat.getSystemLocales(appContext).get(0)
        if (languageTag != null) {
            val language = languageTag.getLanguage()
            if (language != null && language.startsWith("ar", ignoreCase = true)) {
                isArabic = true
            }
        }
        geocoder = LocationGeocoder(isArabic)
    }

    override fun geocode(
        location: LatLng,
        callback: (String, LatLng) -> Unit
    ) {
        val distance = MapUtils.distanceToCoordinate(
            currentLocation?.toLocation(),
            location
        )
        // A result of -1 is excluded, so it never counts as close. A distance of 3 yields the
        // current-location message, 7 the your-location label, and 12 goes to the geocoder.
        if (distance != -1 && distance < 5) {
            callback(context.getString(R.string.map_current_location_message), location)
        } else {
            val recheckedDistance = MapUtils.distanceToCoordinate(
                currentLocation?.toLocation(),
                location
            )
            if (recheckedDistance != -1 && recheckedDistance < 10) {
                callback(context.getString(R.string.your_location_label), location)
            } else {
                geocoder.geocode(location) { locationName, coordinates ->
                    val string = if (AppUtils.isStringNotEmpty(locationName)) {
                        locationName!!
                    } else {
                        LocationMapper.formatCoordinate(coordinates.latitude) + "," +
                            LocationMapper.formatCoordinate(coordinates.longitude)
                    }
                    callback.invoke(string, coordinates)
                }
            }
        }
    }

    override fun onDestroy() {
        geocoder.javaClass
    }
}
