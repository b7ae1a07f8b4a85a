package app.map.keys

import com.zendanex.itraffic.msgmaps.map.Security.PrecautionResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The precautions container for this app version, given the version the device already holds. */
interface PrecautionService {

    @GET("precautions/android")
    fun getPrecautions(
        @Query("appVersion") appVersion: String,
        @Query("containerVersion") containerVersion: String?
    ): Call<PrecautionResult>
}
