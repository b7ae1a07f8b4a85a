/*
 * Retrofit interface with one GET call returning the list of additional-info entities.
 */
package seldabex.data

import com.zendanex.itraffic.msgmaps.seldabex.Entity.SeldaBexAdditionalInfoEntity
import retrofit2.Call
import retrofit2.http.GET

interface SeldaBexAdditionsApi {
    @GET("cameras/additions/v2")
    fun fetchAdditionalInfo(): Call<List<SeldaBexAdditionalInfoEntity>>
}
