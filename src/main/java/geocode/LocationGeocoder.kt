/*
 * Reverse geocodes a coordinate through the getGeocode endpoint asynchronously and reports the
 * name through the callback together with the original location. GeocodeCallback carries the
 * callback and location into Retrofit's reply; on a network failure or unsuccessful HTTP status it
 * substitutes the coordinates formatted by the companion, so the callback still gets a label.
 */
package geocode

import app.network.api.RetrofitServiceHolder
import com.zendanex.msgcommons.entity.LatLng
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response

open class LocationGeocoder(private val localLanguage: Boolean) : ReverseGeocoder {
    override fun geocode(location: LatLng, callback: (String, LatLng) -> Unit) {
        val client = RetrofitServiceHolder<GeocodeService>()
        client.serviceClass = GeocodeService::class.java
        client.getService()
                .geocode(location.latitude, location.longitude,
                        if (localLanguage) 2 else 1)
                .enqueue(GeocodeCallback(callback, location, this))
    }

    override fun onDestroy() = Unit

    class GeocodeCallback(private val callback: (String, LatLng) -> Unit,
                          private val location: LatLng,
                          private val geocoder: LocationGeocoder) : Callback<String> {

        override fun onFailure(call: Call<String>, t: Throwable)
                = callback(location.formatLocation(geocoder), location)

        /**
         * Only a successful HTTP status passes the server body on as the name; error statuses fall
         * back to formatted coordinates, just like onFailure.
         */
        override fun onResponse(call: Call<String>, response: Response<String>)
                = if (response.raw().isSuccessful)
            callback(response.body()!!, location)
        else
            callback(location.formatLocation(geocoder), location)
    }

    companion object {

        /**
         * Produces "lat,lng" text, e.g. 48.1234561 and 11.5 become "48.123457,11.5".
         */
        fun LatLng.formatLocation(geocoder: LocationGeocoder)
                = "${latitude.roundCoordinate()},${longitude.roundCoordinate()}"

        private fun Double.roundCoordinate(): Double {
            val decimalFormat = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
            decimalFormat.applyPattern("##.######")
            decimalFormat.roundingMode = RoundingMode.CEILING
            val formatted = decimalFormat.format(this)
            return formatted.toDouble()
        }
    }
}
