/*
 * Retrofit interface for a GET to getGeocode with latitude, longitude and a language id, returning
 * the response body as a String.
 */
package geocode

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Call

interface GeocodeService {

    @GET("getGeocode")
    fun geocode(@Query("latitude") latitude: Double,
                @Query("longitude") longitude: Double,
                @Query("languageId") languageId: Int): Call<String>
}
