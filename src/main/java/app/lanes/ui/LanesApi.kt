/*
 * Retrofit declaration of a POST that returns the lane display containers for one route uuid and
 * language code.
 */
package app.lanes.ui

import com.zendanex.msgnavigationservices.lanes.LanesDisplayInformationContainer
import retrofit2.Call
import retrofit2.http.Path

interface LanesApi {

    @retrofit2.http.POST("navigation/{lang}/android/lanes/display/{uuid}")
    fun getLanesDisplayInfo(
        @Path("lang") locale: String,
        @Path("uuid") uuid: String
    ): Call<List<LanesDisplayInformationContainer>>

}
