package fuzzysearch

import app.network.api.RetrofitServiceHolder
import com.zendanex.itraffic.msgplaces.search.fuzzy.beans.IncreaseRankingResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Tells the backend's place search that a destination was picked, so it ranks higher. */
class FuzzySearchClient {

    interface FuzzySearchApi {
        @POST("search/ranking/{id}")
        fun requestDestination(@Path("id") destinationId: Int, @Query("type") type: Int): Call<IncreaseRankingResponse>
    }

    val api: FuzzySearchApi = RetrofitServiceHolder(FuzzySearchApi::class.java).getService()
}
