package app.map.keys

import com.zendanex.itraffic.msgmaps.map.Security.Result
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/** The map server's access key for this device; result holds the key. */
interface GeoKeyService {

    @GET("geoserver/key/{deviceId}")
    fun getGeoKey(@Path("deviceId") deviceId: String): Call<Result>
}
