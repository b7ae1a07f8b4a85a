package onlinesearch

import android.location.Location
import app.network.api.RetrofitServiceHolder
import com.zendanex.itraffic.msgplaces.search.fuzzy.beans.FuzzySearchResponse
import com.zendanex.itraffic.msgplaces.search.fuzzy.beans.FuzzySearchResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import java.io.IOException
import java.util.Locale

/**
 * Asks the backend for the places matching a query, nearest first around the given centre.
 * The call blocks; callers run it off the main thread.
 */
class OnlineSearchClient {

    interface SearchService {
        @GET("search")
        fun search(@Query("query") query: String,
                   @Query("lang") lang: String,
                   @Query("latitude") latitude: Double?,
                   @Query("longitude") longitude: Double?,
                   @Query("radius") radiusMeters: Int?,
                   @Query("type") type: Int?): Call<FuzzySearchResponse>
    }

    /**
     * radiusMeters limits the results to that distance from center (needs center); type keeps
     * only results of that kind. A failed call throws.
     */
    fun search(query: String, center: Location?, radiusMeters: Int?, type: Int?): List<FuzzySearchResult> {
        val lang = if (Locale.getDefault().language == "ar") "ar" else "en"
        val response = RetrofitServiceHolder(SearchService::class.java).getService()
            .search(query, lang, center?.latitude, center?.longitude, radiusMeters, type)
            .execute()
        if (!response.isSuccessful) {
            throw IOException("search failed with HTTP " + response.code())
        }
        return response.body()?.fuzzySearchResult ?: emptyList()
    }
}
