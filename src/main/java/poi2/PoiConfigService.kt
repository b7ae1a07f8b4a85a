/*
 * Retrofit endpoint listing POI configurations, with the language code substituted into the {lang}
 * path segment.
 */
package poi2

import com.zendanex.itraffic.msgplaces.richpois.data.PoiConfigEntity
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface PoiConfigService {

    @GET("pois/{lang}/android/config")
    fun getPoiConfigs(@Path("lang") lang: String): Call<List<PoiConfigEntity>>
}
