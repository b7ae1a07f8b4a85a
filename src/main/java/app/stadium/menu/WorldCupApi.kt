/*
 * Declares Retrofit calls for three stadium endpoints, each taking the language code as a path
 * segment after wain22.
 */
package app.stadium.menu

import com.zendanex.itraffic.worldcup.data.GateRouteEntity
import com.zendanex.itraffic.worldcup.data.StadiumModelEntity
import com.zendanex.itraffic.worldcup.data.StadiumSummaryModelEntity
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface WorldCupApi {

  @GET("wain22/{lang}/android/stadiums")
  fun getStadiums(
    @Path("lang") language: String,
  ): Call<List<StadiumSummaryModelEntity>>

  /**
   * The caller's coordinates go as latitude and longitude query parameters, so the returned model
   * depends on where the user is.
   */
  @GET("wain22/{lang}/android/stadium/{stadiumId}/model")
  fun getStadiumModel(
    @Path("lang") language: String,
    @Path("stadiumId") stadiumId: Int,
    @Query("latitude") latitude: Double,
    @Query("longitude") longitude: Double,
  ): Call<StadiumModelEntity>

  /**
   * parkingType takes the lowercase string WorldCupModel maps from ParkingType, alongside the same
   * coordinates as the model call.
   */
  @GET("wain22/{lang}/android/stadium/{stadiumId}/routes")
  fun getGateRoutes(
    @Path("lang") language: String,
    @Path("stadiumId") stadiumId: Int,
    @Query("latitude") latitude: Double,
    @Query("longitude") longitude: Double,
    @Query("parkingType") parkingType: String,
  ): Call<List<GateRouteEntity>>

}
