/*
 * Declares the Retrofit GET for the updates list, with the language filled into the lang path
 * segment.
 */
package app.updates

import com.zendanex.itraffic.entity.UpdateEntity
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface UpdatesApi {

  @GET("general/{lang}/android/updates")
  fun fetchUpdates(@Path("lang") language: String): Call<List<UpdateEntity>>

}
