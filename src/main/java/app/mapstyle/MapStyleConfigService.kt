/*
 * Declares a Retrofit GET for layer configs, with language and app version put into the path;
 * callers run the returned Call themselves.
 */
package app.mapstyle

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.Call
import com.zendanex.itraffic.msgmaps.map.style.MapStyleConfigEntity

interface MapStyleConfigService {
    @GET("config/{lang}/android/stylefile/layer/config/{version}")
    fun fetchConfigs(
        @Path("lang") language: String,
        @Path("version") version: String
    ): Call<List<MapStyleConfigEntity>>
}
