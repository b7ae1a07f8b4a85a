/*
 * Retrofit endpoint that fetches the main configuration as a ConfigEntity, with the language as a
 * path segment.
 */
package app.config2

import com.zendanex.msgproxyserver.configuration.newconfig.ConfigEntity
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ConfigApi {
    @GET("config/{lang}/android/general/main-v3")
    fun fetchConfig(@Path("lang") language: String): Call<ConfigEntity>
}
