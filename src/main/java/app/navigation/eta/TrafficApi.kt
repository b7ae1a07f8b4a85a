/*
 * Retrofit interface with two POST endpoints. Each argument is sent as the request body, and each
 * path resolves against the base URL of the service that builds it.
 */
package app.navigation.eta

import com.zendanex.msgnavigationservices.entity.EtaInput
import com.zendanex.msgnavigationservices.entity.EtaOutput
import com.zendanex.msgnavigationservices.entity.MlsTrafficInput
import com.zendanex.msgnavigationservices.entity.MlsTrafficOutput
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TrafficApi {
    @POST("traffic/mls/eta")
    fun postEta(@Body etaInput: EtaInput): Call<EtaOutput>

    @POST("traffic/mls")
    fun postMlsTraffic(@Body mlsTrafficInput: MlsTrafficInput): Call<MlsTrafficOutput>
}
