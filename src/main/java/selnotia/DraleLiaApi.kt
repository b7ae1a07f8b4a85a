/*
 * Declares two Retrofit GET endpoints, both keyed by a language path segment. One returns a
 * summary list; the other returns one item's model by id and sends latitude, longitude and a
 * sendStadiums flag as query parameters. Each returns an unexecuted Call for the caller to run.
 */
package selnotia

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.zendanex.itraffic.dralelia.data.DraleLiaEntity
import com.zendanex.itraffic.dralelia.data.DraleLiaSummaryEntity
import retrofit2.Call

interface DraleLiaApi {

    @GET("pois/{lang}/android/special_pois/v2")
    fun fetchSpecialPois(
            @Path("lang") lang: String
    ): Call<List<DraleLiaSummaryEntity>>

    @GET("pois/{lang}/android/special_poi/{id}/model")
    fun fetchDraleLia(
            @Path("lang") lang: String,
            @Path("id") id: Int,
            @Query("latitude") latitude: Double,
            @Query("longitude") longitude: Double,
            @Query("sendStadiums") sendStadiums: Boolean
    ): Call<DraleLiaEntity>
}
