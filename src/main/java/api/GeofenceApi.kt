/*
 * Declares Retrofit GET calls. Each returns a Call that the caller runs, and the parameters are
 * added to the URL as named query parameters.
 */
package api

import com.zendanex.itraffic.entity.AutomaticAlertGeoFence
import com.zendanex.itraffic.entity.ManualAlertGeofencesContainer
import com.zendanex.itraffic.entity.SearchCategoriesContainer
import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourCategory
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** Geofences for area alerts, and the search and 24/7 category lists. */
interface GeofenceApi {

    @GET("geofences/manual")
    fun getManualAlertGeofences(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Call<ManualAlertGeofencesContainer>

    /**
     * The time range and language id are sent as integer query values. The response is a bare
     * list, not a container.
     */
    @GET("geofences/automatic")
    fun getAutomaticGeofences(
        @Query("timeRangeMinutes") timeRangeMinutes: Int,
        @Query("languageId") languageId: Int
    ): Call<List<AutomaticAlertGeoFence>>

    @GET("categories/search")
    fun searchCategories(): Call<SearchCategoriesContainer>

    @GET("categories/twentyfour")
    fun getCategories(): Call<List<TwentyFourCategory>>
}
